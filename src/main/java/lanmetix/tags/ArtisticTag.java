/*
 * Supplies the "tag.artistic" key and "artistic.png" icon for the tag TagIcons stores under "7".
 */
package lanmetix.tags;

import lanmetix.info.MapTag;

public final class ArtisticTag extends MapTag {

	@Override
	public final String getTagId() {
		return "tag.artistic";
	}

	@Override
	public final String getIconFileName() {
		return "artistic.png";
	}
}
