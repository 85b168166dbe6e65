/*
 * Supplies the "tag.science" key and "science.png" icon for the tag TagIcons stores under "4".
 */
package lanmetix.tags;

import lanmetix.info.MapTag;

public final class ScienceTag extends MapTag {

	@Override
	public final String getTagId() {
		return "tag.science";
	}

	@Override
	public final String getIconFileName() {
		return "science.png";
	}
}
