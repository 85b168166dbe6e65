/*
 * Supplies the "tag.socialStudies" key and "social_studies.png" icon for the tag TagIcons stores
 * under "5".
 */
package lanmetix.tags;

import lanmetix.info.MapTag;

public final class SocialStudiesTag extends MapTag {

	@Override
	public final String getTagId() {
		return "tag.socialStudies";
	}

	@Override
	public final String getIconFileName() {
		return "social_studies.png";
	}
}
