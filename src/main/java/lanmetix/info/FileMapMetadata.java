/*
 * Reads and writes a map's metadata in three properties files inside its folder:
 * EduWorldSettings.ini, EduMapInfo.ini and EduTAC.ini. The constructor fixes the paths, makes the
 * VeltaVel folders and writes default files where they are missing; load then reads the files in
 * that order into the inherited fields. Edits go through update, which keeps them in memory and
 * records the chosen language, and save writes them to EduMapInfo.ini, so update must come before
 * save. saveTags writes EduTAC.ini on its own.
 */
package lanmetix.info;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Properties;

import veltavel.global.BuildInfo;
import veltavel.global.files.FileUtil;
import veltavel.global.language.Language;
import veltavel.global.localization.Localization;

/**
 *
 * Storage for metadata information stored in a map's mapfolder
 *
 * Extension of MapMetadata
 */
@SuppressWarnings(value ={"all"})
public final class FileMapMetadata extends MapMetadata
{

	/**
	 * The folder for a specific map file.
	 */
	private File mapFolder;
	private File worldSettingsFile;
	private File mapInfoFile;
	private File tacFile;
	private File materialDir;
	private File screenshotDir;
	private Properties worldSettingsProps;
	// Kept from load so save overwrites only its own keys; name and description entries for other
	// languages, and any other keys, are written back unchanged.
	private Properties mapInfoProps;
	// Kept from load so saveTags leaves tagN keys beyond the length of its array as they were
	// read.
	private Properties tacProps;
	// Set only by update and used by save to pick the name_ and description_ keys; it stays null
	// until update runs.
	private String currentLanguage;

	// Derives all paths from the map folder and creates the VeltaVel material and screenshot folders.
	// Default ini files are written only where none exist, so existing files are never
	// overwritten. Write errors are printed, not thrown.
	public FileMapMetadata(File a_mapFolder)
	{
		bundled = false;

		mapFolder = a_mapFolder;
		materialDir = new File(mapFolder.getPath() + File.separator + "VeltaVel" + File.separator + "material" + File.separator);
		screenshotDir = new File(mapFolder.getPath() + File.separator + "VeltaVel" + File.separator + "screenshots" + File.separator);
		worldSettingsFile = new File(mapFolder.getPath() + File.separator + "EduWorldSettings.ini");
		mapInfoFile = new File(mapFolder.getPath() + File.separator + "EduMapInfo.ini");
		tacFile = new File(mapFolder.getPath() + File.separator + "EduTAC.ini");

		if (!materialDir.exists())
			FileUtil.makeDirectory(materialDir.toString());

		if (!screenshotDir.exists())
			FileUtil.makeDirectory(screenshotDir.toString());

		if (!worldSettingsFile.exists())
		{
			try
			{
				Properties props = new Properties();

				props.setProperty("spawn-animals", "false");
				props.setProperty("spawn-monsters", "false");
				props.setProperty("fine-and-tnt", "false");
				props.setProperty("allow-nether", "false");
				props.setProperty("allow-flight", "false");
				props.setProperty("desertification", "false");
				props.setProperty("generate-structures", "false");
                // The edu-world-format value is the running build's revision, so a freshly written
                // file records which build created it.
                props.setProperty("edu-world-format", BuildInfo.getRevision());

				FileOutputStream fos = new FileOutputStream(worldSettingsFile);
				props.store(fos, "");
				fos.close();

			}
			catch(Exception err)
			{
				System.out.println(err);
			}

		}


		// These defaults leave name_en empty, so load on a folder holding only them returns false:
		// no name is found, languages stays empty and the check after the language loop fails.
		if (!mapInfoFile.exists())
		{
			try
			{
				Properties props = new Properties();

				props.setProperty("id", "");
				props.setProperty("author", "");
				props.setProperty("size", "");
				props.setProperty("rating", "");
				props.setProperty("description", "");
				props.setProperty("name_en", "");
				props.setProperty("creationdate", "");

				FileOutputStream fos = new FileOutputStream(mapInfoFile);
				props.store(fos, "");
				fos.close();

			}
			catch(Exception err)
			{
				System.out.println(err);
			}
		}


		// Three empty tags are written; load skips empty values and then stores the placeholder
		// "0" in their place.
		if (!tacFile.exists())
		{

			try
			{
				Properties props = new Properties();

				props.setProperty("tag1", "");
				props.setProperty("tag2", "");
				props.setProperty("tag3", "");


				FileOutputStream fos = new FileOutputStream(tacFile);
				props.store(fos, "");
				fos.close();

			}
			catch(Exception err)
			{
				System.out.println(err);
			}
		}

		// The id is the folder's name; save writes it as uniqueID, but load never reads that key
		// back.
		uniqueId = mapFolder.getName();
	}

	// Returns true only when all three files exist and parse and at least one name is found. Each
	// stage returns false on a missing file or an exception, but fields set by earlier stages stay
	// set. Lists are appended to and not cleared, so a second call adds the same languages again,
	// while the final removeDuplicateTags collapses repeated tags.
	public final boolean load()
	{
		if (bundled)
			return false;

		//try to load the world settings
        try
		{
			if (!worldSettingsFile.exists())
			{
				return false;
			}
			else
			{
				worldSettingsProps = new Properties();
				FileInputStream fis = new FileInputStream(worldSettingsFile);
				worldSettingsProps.load(fis);
				fis.close();
			}
		}
		catch (Exception e)
		{
			System.out.println(e);
			return false;
		}

		//try to load the EduMapInfo.ini
		try
		{
			if (!mapInfoFile.exists())
			{
				return false;
			}
			else
			{
				mapInfoProps = new Properties();

				FileInputStream fis = new FileInputStream(mapInfoFile);
				mapInfoProps.load(fis);

				String value = mapInfoProps.getProperty("created");
				creationDate = (value == null) ? "?" : value;

				value = mapInfoProps.getProperty("author");
				author = (value == null) ? "?" : value;

				value = mapInfoProps.getProperty("authorUsername");
				authorUsername = (value == null) ? "?" : value;

                value = mapInfoProps.getProperty("mapVersion");
				mapVersion = (value == null) ? "?" : value;

                value = mapInfoProps.getProperty("eduVersion");
				eduVersion = (value == null) ? "?" : value;

				value = mapInfoProps.getProperty("creationdate");
				creationDate = (value == null) ? "?" : value;

				// A missing key passes null to parseInt, which throws, so the count falls back to
				// 0; a stored "5" parses but the range check, which allows 0 to 3, resets it to 0.
				String screenShotStr = mapInfoProps.getProperty("screenshotAmount");
				try
				{
					screenshotAmount = Integer.parseInt(screenShotStr);
				}
				catch (Exception e)
				{
					screenshotAmount = 0;
				}

				if (screenshotAmount < 0 || screenshotAmount > 3)
					screenshotAmount = 0;

				value = mapInfoProps.getProperty("worldInfoURL");
				worldInfoUrl = (value == null) ? "" : value;

				value = mapInfoProps.getProperty("title");
				title = (value == null) ? "" : value;

				value = mapInfoProps.getProperty("ageLevel");
				ageLevel = (value == null) ? "" : value;

				value = mapInfoProps.getProperty("summary");
				summary = (value == null) ? "" : value;

				value = mapInfoProps.getProperty("requiredmcedumods");
				requiredMods = (value == null) ? "" : value;

				value = mapInfoProps.getProperty("additionalrequiredmods");
				additionalRequiredMods = (value == null) ? "" : value;

				value = mapInfoProps.getProperty("optionalmods");
				optionalMods = (value == null) ? "" : value;

				value = mapInfoProps.getProperty("subject");
				subject = (value == null) ? "" : value;

				value = mapInfoProps.getProperty("category");
				category = (value == null) ? "" : value;

				// The size is recomputed from the folder contents on each load instead of being
				// read from the file's size key.
				setSize(FileUtil.folderSize(mapFolder.toString()));

				Language lang = null;
				// For every language Localization knows, name_<code> and description_<code> are
				// looked up; a language enters languages only when it has a non-empty name, while
				// a description is stored even without a name.
				Iterator it = Localization.getInstance().getLanguages().iterator();
				while (it.hasNext())
				{
					lang = (Language) it.next();
					String langCode = lang.getCode();

					String description = mapInfoProps.getProperty("description_" + langCode);
					String name = mapInfoProps.getProperty("name_" + langCode);
					if (name != null && !name.equals(""))
					{
						names.put(langCode, name);
						languages.add(langCode);
					}

					if (description != null && !description.equals(""))
						descriptions.put(langCode, description);
				}

				//check for en_US strings
				String langCode = "en";

				// name_en and description_en are also stored under "en_US": with name_en=Castle,
				// names maps en_US to Castle and languages gains en_US, next to an en entry if the
				// loop above already added one.
				String description = mapInfoProps.getProperty("description_" + langCode);
				String name = mapInfoProps.getProperty("name_" + langCode);

				if (name != null && !name.equals(""))
				{
					names.put(langCode + "_US", name);
					languages.add(langCode + "_US");
				}

				if (description != null && !description.equals(""))
					descriptions.put(langCode + "_US", description);



				fis.close();

				if (languages.isEmpty())
				{
					return false; //atleast one name is needed
				}

			}
		}
		catch (Exception e)
		{
			System.out.println(e);
			e.printStackTrace();
			return false;
		}

        // Try to load the .tac file
        try
		{
			if (!tacFile.exists())
			{
				return false;
			}
			else
			{
				tacProps = new Properties();

				FileInputStream fis = new FileInputStream(tacFile);
				tacProps.load(fis);

				// Only tag1 to tag5 are read; higher numbers that saveTags may write are ignored
				// here.
				for (int i=1;i<=5;i++)
				{
					String tag = tacProps.getProperty("tag" + i);

					if (tag != null && !tag.equals(""))
					{
						tags.add(tag);
					}
				}

				fis.close();

				// The placeholder is an ordinary entry, so tags is never empty after a successful
				// load.
				if (tags.isEmpty())
					tags.add("0"); //not tagged yet
			}
		}
		catch (Exception e)
		{
			System.out.println(e);
			return false;
		}

        // Runs after the tag file is read because repeats can come from the file itself, such as
        // tag1 and tag4 holding the same value, or from a previous load.
        removeDuplicateTags();

        return true;
	}

	// Only changes memory; nothing reaches disk until save. The name and description replace those
	// of the given language only, and that language is remembered so save writes the matching
	// keys.
	public final void update(String author, String authorUsername, String name, String language, String description, String mapVersion, String eduVersion, int screenshotAmount,
			String creationDate, String worldInfoUrl, String[] screenshots, String[] thumbnails, String title, String ageLevel, String requiredMods, String additionalRequiredMods,
			String optionalMods, String summary, String subject, String category)
	{
		this.author = author;
		this.names.put(language, name); // Set the new name
		this.descriptions.put(language, description); // Set the new description
		this.currentLanguage = language; // store the chosen language for saving the data later
		this.mapVersion = mapVersion; // Set the version
		this.eduVersion = eduVersion;
		this.screenshotAmount = screenshotAmount;
		this.authorUsername = authorUsername;
		this.creationDate = creationDate;
		this.worldInfoUrl = worldInfoUrl;
		this.screenshots = screenshots;
		this.thumbnails = thumbnails;
		this.title = title;
		this.ageLevel = ageLevel;
		this.requiredMods = requiredMods;
		this.additionalRequiredMods = additionalRequiredMods;
		this.optionalMods = optionalMods;
		this.summary = summary;
		this.subject = subject;
		this.category = category;
	}

	// Array index i becomes key tag(i+1), so {"a", null} writes tag1=a and an empty tag2, which
	// load skips. The in-memory tags list is not changed, and any failure is printed while the
	// method returns normally.
	public final void saveTags(String[] new_tags)
	{
		try
		{
			if (tacProps == null)
				tacProps = new Properties();

			for (int i = 0;i<new_tags.length;i++)
			{
				if (new_tags[i] != null && !new_tags[i].equals(""))
				{
					tacProps.setProperty("tag" + Integer.toString(i+1), new_tags[i]);
				}
				else
				{
					tacProps.setProperty("tag" + Integer.toString(i+1), "");
				}
			}

			FileOutputStream fos = new FileOutputStream(tacFile);
			tacProps.store(fos, "");
			fos.close();
		}
		catch(Exception err)
		{
			System.out.println(err);
			err.printStackTrace();
		}
	}


	// Without a prior load the Properties start empty, so the file is rewritten with only these
	// keys and names and descriptions it held for other languages are lost. A null value, such as
	// the name looked up while currentLanguage is still null, makes setProperty throw; the catch
	// prints it before the file is opened.
	public final void save()
	{
		try
		{
			if (mapInfoProps == null)
				mapInfoProps = new Properties();

			mapInfoProps.setProperty("description_" + currentLanguage, (String) descriptions.get(currentLanguage));
			mapInfoProps.setProperty("name_" + currentLanguage, (String) this.names.get(currentLanguage));
			mapInfoProps.setProperty("author", author);
			mapInfoProps.setProperty("authorUsername", authorUsername);
			mapInfoProps.setProperty("eduVersion", eduVersion);

			mapInfoProps.setProperty("mapVersion", mapVersion);
			mapInfoProps.setProperty("screenshotAmount", Integer.toString(screenshotAmount));
			mapInfoProps.setProperty("creationdate", creationDate);
			mapInfoProps.setProperty("uniqueID", uniqueId);

			mapInfoProps.setProperty("worldInfoURL", worldInfoUrl); // Overwrite the world's URL
			mapInfoProps.setProperty("title", title); // Overwrite the title
			mapInfoProps.setProperty("ageLevel", ageLevel); // Overwrite the age-level
			mapInfoProps.setProperty("requiredmcedumods", requiredMods); // Overwrite the required mods
			mapInfoProps.setProperty("additionalrequiredmods", additionalRequiredMods); // Overwrite the additional mods
			mapInfoProps.setProperty("optionalmods", optionalMods); // Overwrite the optional mods
			mapInfoProps.setProperty("summary", summary); // Overwrite the summary
			mapInfoProps.setProperty("subject", subject); // Overwrite the subject
			mapInfoProps.setProperty("category", category); // Overwrite the category

			FileOutputStream fos = new FileOutputStream(mapInfoFile);
			mapInfoProps.store(fos, "");
			fos.close();
		}
		catch(Exception err)
		{
			System.out.println(err);
			err.printStackTrace();
		}
	}

    public final File getWorldSettingsFile()
    {
        return new File(mapFolder + "/EduWorldSettings.ini");
    }


	public final File getMapFolder()
	{
		return mapFolder;
	}

	public final File getMaterialDir()
	{
		return materialDir;
	}

	public final File getScreenshotDir()
	{
		return screenshotDir;
	}


}
