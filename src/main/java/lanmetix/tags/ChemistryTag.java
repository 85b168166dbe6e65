/*
 * Supplies the "tag.chemistry" key and "chemistry.png" icon for the tag TagIcons stores under
 * "11".
 */
package lanmetix.tags;

import lanmetix.info.MapTag;

public final class ChemistryTag extends MapTag {

	@Override
	public final String getTagId() {
		return "tag.chemistry";
	}

	@Override
	public final String getIconFileName() {
		return "chemistry.png";
	}
}
