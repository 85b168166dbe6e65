/*
 * Supplies the empty tag, whose "empty.png" icon TagIcons shows for unknown keys.
 */
package lanmetix.tags;

import lanmetix.info.MapTag;

public final class EmptyTag extends MapTag {

	@Override
	public final String getTagId() {
		return "tag.empty";
	}

	@Override
	public final String getIconFileName() {
		return "empty.png";
	}
}
