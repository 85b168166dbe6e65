package lanmetix.info;

import java.util.HashMap;

import javax.swing.ImageIcon;

import veltavel.global.language.Language;
import veltavel.global.localization.Localization;

/**
 * Container for information about the different tags that the maps uses.
 *
 */
public abstract class MapTag
{

	/**
	 * Translated tag names, with key as language code.
	 */
	private HashMap translatedNames = new HashMap();

	/**
	 * initTranslatedNames calls the abstract getTagId during construction, before subclass field initializers
	 * run, so getTagId must not rely on subclass fields.
	 */
	public MapTag()
	{
		initTranslatedNames();
	}

	public final ImageIcon getIcon()
	{
		try
		{
			// Returns null when the icon cannot be loaded.
			return new ImageIcon(getClass().getResource("/lanmetix/tags/icons/" + getIconFileName()));

		}
		catch (Exception e)
		{
			System.out.println("Exception when getting tag icon: " + e);
			return null;
		}
	}

	public abstract String getIconFileName();


	/**
	 * Names are looked up once, only for the languages enabled at construction.
	 */
	private void initTranslatedNames()
	{
		Language language = null;
		for (int i=0;i<Localization.getInstance().getEnabledLanguages().size();i++)
		{
			language = Localization.getInstance().getEnabledLanguages().get(i);
			String langCode = language.getCode();
			translatedNames.put(langCode, Localization.getInstance().lookupTranslation(getTagId(), langCode));
		}

	}

	public abstract String getTagId();

}
