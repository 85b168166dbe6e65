/*
 * Supplies the "tag.mathematics" key and "mathematics.png" icon for the tag TagIcons stores under
 * "1".
 */
package lanmetix.tags;

import lanmetix.info.MapTag;

public final class MathematicsTag extends MapTag {

	@Override
	public final String getTagId() {
		return "tag.mathematics";
	}

	@Override
	public final String getIconFileName() {
		return "mathematics.png";
	}
}
