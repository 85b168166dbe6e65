/*
 * Supplies the "tag.other" key and "other.png" icon for the tag TagIcons stores under "0".
 */
package lanmetix.tags;

import lanmetix.info.MapTag;

public final class OtherTag extends MapTag {

	@Override
	public final String getTagId() {
		return "tag.other";
	}

	@Override
	public final String getIconFileName() {
		return "other.png";
	}
}
