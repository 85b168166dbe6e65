/*
 * Supplies the "tag.biology" key and "biology.png" icon for the tag TagIcons stores under "8".
 */
package lanmetix.tags;

import lanmetix.info.MapTag;

public final class BiologyTag extends MapTag {

	@Override
	public final String getTagId() {
		return "tag.biology";
	}

	@Override
	public final String getIconFileName() {
		return "biology.png";
	}
}
