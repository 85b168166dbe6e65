/*
 * Supplies the "tag.writing" key and "writing.png" icon for the tag TagIcons stores under "6".
 */
package lanmetix.tags;

import lanmetix.info.MapTag;

public final class WritingTag extends MapTag {

	@Override
	public final String getTagId() {
		return "tag.writing";
	}

	@Override
	public final String getIconFileName() {
		return "writing.png";
	}
}
