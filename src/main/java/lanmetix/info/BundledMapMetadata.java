/*
 * Describes a map that ships with the program. Every value arrives through the constructor and is
 * copied into the fields inherited from MapMetadata, and nothing is read from disk. The class adds
 * only a download URL and public access to the tag list.
 */
package lanmetix.info;

import java.util.ArrayList;
import java.util.HashMap;

public final class BundledMapMetadata extends MapMetadata
{
	/**
	 * Set once by the constructor and only read through getDownloadUrl.
	 */
	private String downloadUrl;

	public BundledMapMetadata(String a_uniqueId, String a_author, String a_sizeStr, int a_size, HashMap a_names, ArrayList a_languages, HashMap a_descriptions, int a_screenshotAmount, String a_authorUsername, boolean a_bundled,
			String a_mapVersion, String a_eduVersion, String a_creationDate, String a_downloadUrl, String a_worldInfoUrl, String a_requiredMods, 
			String[] a_screenshots, String[] a_thumbnails,String a_summary, String a_title, String a_subject,String a_category)
	{
		uniqueId = a_uniqueId;
        author = a_author;
        sizeBytes = a_sizeStr;
        names = a_names;
        languages = a_languages;
        descriptions = a_descriptions;
        bundled = true;
        screenshotAmount = 0;
        authorUsername = a_authorUsername;

        mapVersion = a_mapVersion;
        eduVersion = a_eduVersion;
        creationDate = a_creationDate;

        downloadUrl = a_downloadUrl;
        worldInfoUrl = a_worldInfoUrl;
        requiredMods = a_requiredMods;
        summary = a_summary;
        screenshots = a_screenshots;
        thumbnails = a_thumbnails;
        title = a_title;
        subject = a_subject;
        category = a_category;


        removeDuplicateTags();
	}

	/**
	 * Returns the live list rather than a copy, so a caller that adds or removes entries changes
	 * this object's tags.
	 */
	public final ArrayList getTags()
	{
		return tags;
	}

	public final String getDownloadUrl()
	{
		return downloadUrl;
	}
}
