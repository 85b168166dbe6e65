/*
 * Supplies the "tag.adventure" key and "adventure.png" icon for the tag TagIcons stores under "2".
 */
package lanmetix.tags;

import lanmetix.info.MapTag;

public final class AdventureTag extends MapTag {

	@Override
	public final String getTagId() {
		return "tag.adventure";
	}

	@Override
	public final String getIconFileName() {
		return "adventure.png";
	}
}
