/*
 * Supplies the "tag.foreignLanguages" key and "language.png" icon for the tag TagIcons stores
 * under "3".
 */
package lanmetix.tags;

import lanmetix.info.MapTag;

public final class ForeignLanguagesTag extends MapTag {

	@Override
	public final String getTagId() {
		return "tag.foreignLanguages";
	}

	@Override
	public final String getIconFileName() {
		return "language.png";
	}
}
