/*
 * Supplies the "tag.geography" key and "geography.png" icon for the tag TagIcons stores under "9".
 */
package lanmetix.tags;

import lanmetix.info.MapTag;

public final class GeographyTag extends MapTag {

	@Override
	public final String getTagId() {
		return "tag.geography";
	}

	@Override
	public final String getIconFileName() {
		return "geography.png";
	}
}
