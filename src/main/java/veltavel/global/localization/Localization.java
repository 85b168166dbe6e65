/*
 * Loads the list of available languages, remembers the user's choice in a settings file and serves
 * translated strings to Swing components. getInstance hands out one shared object. loadLanguages
 * fills the language list. start then reads the stored language, builds the translation maps
 * through reloadTranslations and decides which languages are enabled. translate looks a key up in
 * the current-language map and falls back to the en_US map. Translation files under the data
 * directory take precedence over those bundled on the classpath, and global and per-application
 * strings are merged.
 */
package veltavel.global.localization;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import veltavel.global.files.FileUtil;
import veltavel.global.language.Language;

public class Localization
{
  /**
   * Classpath folder handed to each Language built in readLanguageList.
   */
  private String iconsPath;
  private Language currentLanguage;
  private ArrayList languages;
  /**
   * translations holds the current language's strings and defaultTranslations the en_US strings;
   * reloadTranslations clears and refills both.
   */
  private HashMap translations;
  private HashMap defaultTranslations;
  /**
   * Filled only by start and never cleared, with at most one entry per language code.
   */
  private ArrayList enabledLanguages;
  private boolean loadFromFile;
  private String languageKey;
  /**
   * 0 makes setLanguage store the language code in the settings file; any other value stores the
   * language name.
   */
  private int nameStyle;
  private File settingsFile;
  private File dataDirectory;
  private String languageListPath;
  private String universalTranslationsPath;
  private String appFolder;
  /**
   * These flags are static while the rest of the state belongs to the instance, so they guard the
   * single object returned by getInstance.
   */
  private static boolean initialized = false;
  private static boolean started = false;
  private static Localization instance;

  public Localization() {
    this.iconsPath = "/veltavel/global/localization/icons/";

    this.translations = new HashMap();

    this.defaultTranslations = new HashMap();

    this.enabledLanguages = new ArrayList();

    this.loadFromFile = false;

    this.languageListPath = "/veltavel/global/localization/tools/languages.txt";

    this.universalTranslationsPath = "/veltavel/global/localization/translations/global/";
  }

  public final void loadLanguages()
  {
    // A second call only logs. The flag is set either way, so a failed first read is not retried.
    if (initialized) {
      System.out.println("Localization was already initialized before!!");
    } else {
      try {
        // The list is created just before reading, so a failure part way keeps the languages
        // parsed so far.
        this.languages = new ArrayList();
        readLanguageList();
      } catch (IOException ex) {
        System.out.println("Problem adding languages to LanguageMap: " + ex.getMessage());
        ex.printStackTrace();
      }
    }
    initialized = true;
  }

  public final void start(String appFolder, File settingsFile, File dataDirectory, String languageKey, int nameStyle)
  {
    // Ensures findLanguage has a list to search even when the caller skipped loadLanguages.
    if (!initialized) {
      loadLanguages();
    }

    if (started) {
      System.out.println("Localization has already been started. Returning...");
    } else {
      // Set before the missing-file check so that setLanguage below writes the default language
      // into the newly created settings file.
      this.loadFromFile = true;
      this.settingsFile = settingsFile;
      this.appFolder = appFolder;
      this.languageKey = languageKey;
      this.nameStyle = nameStyle;
      this.dataDirectory = dataDirectory;

      if (!this.settingsFile.exists()) {
        FileUtil.createFileIfMissing(this.settingsFile.getAbsolutePath());
        // A fresh settings file gets en_US written at once, and the read below then finds it.
        setLanguage(findLanguage("en_US"));
      }

      if (!this.loadFromFile) {
        System.out.println("Language loading from file has not been enabled, returning default language...");
        this.currentLanguage = findLanguage("en_US");
      } else {
        // The stored value is a code or a name depending on nameStyle; findLanguage tells them
        // apart by the "_" in the value.
        String storedLanguage = FileUtil.readProperty(this.settingsFile.getAbsolutePath(), this.languageKey);
        if ((storedLanguage == null) || (storedLanguage.equals(""))) {
          System.out.println("Loaded empty language from file, returning default!");
          this.currentLanguage = findLanguage("en_US");
        }
        else
        {
          Language language = findLanguage(storedLanguage);
          if (language == null) {
            System.out.println("Loaded unrecognized Language from file, returning default!");
            this.currentLanguage = findLanguage("en_US");
          } else {
            this.currentLanguage = language;
          }
        }
      }

      // Needs currentLanguage set by the branches above, because reloadTranslations reads its code
      // directly.
      reloadTranslations();
      // A language is enabled when a translation for it exists, either on disk or bundled
      for (Language language : (ArrayList<Language>) this.languages) {
        // When the application's folder exists under the data directory, only files in it count,
        // and bundled resources are not checked for any language.
        File appDir = getAppDir();
        boolean available;
        if (appDir.exists()) {
          File translationFile = new File(appDir.getAbsolutePath() + "/" + language.getCode());
          available = translationFile.exists();
        } else {
          available = getClass().getResource(getTranslationPath() + language.getCode()) != null;
        }

        if (available)
        {
          // Compares by code so a language already in the enabled list is not added twice.
          boolean alreadyEnabled = false;
          for (Language enabledLanguage : (ArrayList<Language>) this.enabledLanguages) {
            if (enabledLanguage.getCode().equals(language.getCode())) {
              alreadyEnabled = true;
            }
          }
          if (!alreadyEnabled) {
            this.enabledLanguages.add(language);
          }
        }
      }
      started = true;
    }
  }

  public final ArrayList getLanguages()
  {
    return this.languages;
  }

  public final Language getDefaultLanguage()
  {
    return findLanguage("en_US");
  }

  public final void setLanguage(Language language)
  {
    // A null language is still stored after the warning.
    if (language == null) {
      System.out.println("Trying to set null language for the program!");
    }
    this.currentLanguage = language;
    if (this.loadFromFile) {
      // With nameStyle 0 and en_US, the file gets "en_US" under languageKey. With another style it
      // gets the language name, which start later resolves through findLanguage.
      FileUtil.writeProperty(this.settingsFile.getAbsolutePath(), this.languageKey, this.nameStyle == 0 ? getCurrentLanguage().getCode() : getCurrentLanguage().getName());
    }

    // Rebuilds both maps so that later translate calls use the new language; components already
    // translated keep their text until they are translated again.
    reloadTranslations();
  }

  public final Language getCurrentLanguage() {
    // Returns the en_US entry without storing it, so currentLanguage stays null.
    if (this.currentLanguage == null) {
      System.out.println("Current language is null, returning english...");
      return findLanguage("en_US");
    }

    return this.currentLanguage;
  }

  // Keys containing "_" are matched against language codes, others against names
  public final Language findLanguage(String key)
  {
    // The scan is case-insensitive, stops at the first match and returns null when nothing
    // matches, so "EN_us" finds the en_US entry.
    boolean byCode = key.contains("_");
    int i = 0;
    while ((i < this.languages.size()) && ((!byCode) || (!((Language)this.languages.get(i)).getCode().equalsIgnoreCase(key))) && ((byCode) || (!((Language)this.languages.get(i)).getName().equalsIgnoreCase(key)))) {
      i++;
    }
    if (i >= this.languages.size()) {
      return null;
    }
    return (Language)this.languages.get(i);
  }

  public final ArrayList<Language> getEnabledLanguages() {
    return this.enabledLanguages;
  }

  private void readLanguageList()
    throws IOException
  {
    // Each line is expected as code=Name (icon). For example, "xx_YY=Name (ic)" gives the name
    // "Name", the code "xx_YY", the part after "_" "YY" and the icon "ic", with the closing
    // parenthesis cut off.
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(Localization.class.getResourceAsStream(this.languageListPath), "UTF-8"))) {
      String line = reader.readLine();
      while (line != null) {
        try {
          String[] pair = line.split("=");
          String[] languageCodes = line.split("=");
          String[] englishVersion = languageCodes[1].split(" \\(");
          String[] codeParts = languageCodes[0].split("_");
          String[] iconPath = languageCodes[1].split(" \\(");
          iconPath[1] = iconPath[1].substring(0, iconPath[1].length() - 1);
          Language language = new Language(englishVersion[0], pair[0], codeParts[1], iconPath[1], this.iconsPath);

          this.languages.add(language);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        line = reader.readLine();
      }
    }
  }

  private String getTranslationPath() {
    return "/veltavel/global/localization/translations/" + this.appFolder + "/";
  }

  private File getAppDir() {
    // Per-application folder on disk, <dataDirectory>/<appFolder>/, checked before the bundled
    // resources.
    return new File(this.dataDirectory.getAbsolutePath() + "/" + this.appFolder + "/");
  }

  private File getGlobalDir() {
    return new File(this.dataDirectory.getAbsolutePath() + "/global/");
  }

  private void reloadTranslations()
  {
    String currentLanguageString = this.currentLanguage.getCode();
    if ((currentLanguageString == null) || (currentLanguageString.equals(""))) {
      currentLanguageString = "en_US";
      System.out.println("Could not fetch language from settings file. Defaulting to english (en_US).");
    }
    // Every English variant except en_PT is read from the en_US files: "en_GB" becomes "en_US",
    // while "en_PT" keeps its own files.
    if ((currentLanguageString.startsWith("en")) && (!currentLanguageString.equals("en_PT")))
    {
      currentLanguageString = "en_US";
    }
    // Both maps are emptied first so keys of the previous language cannot survive a switch.
    this.translations.clear();
    this.defaultTranslations.clear();
    try
    {
      HashMap globalTranslations;
      // Global strings come from <dataDirectory>/global/<code> when that file exists, otherwise
      // from the bundled global folder. A failure in any of the four blocks is logged and leaves
      // the others to load.
      File globalLanguageFilePack = new File(getGlobalDir().getAbsolutePath() + "/" + currentLanguageString);
      if (globalLanguageFilePack.exists()) {
        globalTranslations = (HashMap) FileUtil.readMap(globalLanguageFilePack.getAbsolutePath(), "=");
      } else {
        globalTranslations = loadTranslationMap(this.universalTranslationsPath, currentLanguageString, "UTF-8");
      }
      this.translations.putAll(globalTranslations);
    } catch (Exception e) {
      System.out.println("Error trying to load translation: " + this.universalTranslationsPath + currentLanguageString);
      e.printStackTrace();
    }

    try
    {
      HashMap globalTranslations;
      // The en_US global strings always go into defaultTranslations, whatever the current language
      // is.
      File globalFallbackFilePack = new File(getGlobalDir().getAbsolutePath() + "/" + "en_US");
      if (globalFallbackFilePack.exists()) {
        globalTranslations = (HashMap) FileUtil.readMap(globalFallbackFilePack.getAbsolutePath(), "=");
      } else {
        globalTranslations = loadTranslationMap(this.universalTranslationsPath, "en_US", "UTF-8");
      }
      this.defaultTranslations.putAll(globalTranslations);
    } catch (Exception e) {
      System.out.println("Error trying to load translation: " + this.universalTranslationsPath + "en_US");
      e.printStackTrace();
    }

    try
    {
      HashMap appTranslations;
      HashMap defaultAppTranslations;
      File languageFilePack = new File(getAppDir().getAbsolutePath() + "/" + currentLanguageString);
      File fallbackFilePack = new File(getAppDir().getAbsolutePath() + "/" + "en_US");
      // Both files are read before either map is merged. So when the current-language file is on
      // disk but the en_US one is not, the exception also drops the current-language application
      // strings.
      if (languageFilePack.exists()) {
        appTranslations = (HashMap) FileUtil.readMapWithEncoding(languageFilePack.getAbsolutePath(), "=", "UTF-8");
        defaultAppTranslations = (HashMap) FileUtil.readMapWithEncoding(fallbackFilePack.getAbsolutePath(), "=", "UTF-8");
      } else {
        appTranslations = loadTranslationMap(getTranslationPath(), currentLanguageString, "UTF-8");
        defaultAppTranslations = loadTranslationMap(getTranslationPath(), "en_US", "UTF-8");
      }
      // Merged after the global strings, so an application key overrides a global key of the same
      // name.
      this.translations.putAll(appTranslations);
      this.defaultTranslations.putAll(defaultAppTranslations);
    } catch (Exception e) {
      System.out.println(e.getMessage());
      System.out.println("Error trying to load translation: " + getTranslationPath() + currentLanguageString);
      e.printStackTrace();
    }
    try
    {
      HashMap defaultAppTranslations;
      File fallbackFilePack = new File(getAppDir().getAbsolutePath() + "/" + "en_US");
      // Loads the application's en_US strings into the defaults again, which still fills them when
      // the block above failed before its merge.
      if (fallbackFilePack.exists()) {
        defaultAppTranslations = (HashMap) FileUtil.readMapWithEncoding(fallbackFilePack.getAbsolutePath(), "=", "UTF-8");
      } else {
        defaultAppTranslations = loadTranslationMap(getTranslationPath(), "en_US", "UTF-8");
      }
      this.defaultTranslations.putAll(defaultAppTranslations);
    } catch (Exception e) {
      System.out.println(e.getMessage());
      System.out.println("Error trying to load translation: " + getTranslationPath() + currentLanguageString);
      e.printStackTrace();
    }
  }

  // Reads "key=value" lines from a bundled resource, skipping "//" comments and blank lines
  private HashMap loadTranslationMap(String languagePath, String currentLanguageString, String encoding)
    throws Exception
  {
    HashMap translations = new HashMap();
    String urlPath = languagePath + currentLanguageString;
    InputStream in = getClass().getResourceAsStream(urlPath);
    // Callers catch this, so a missing resource only leaves that layer empty.
    if (in == null) {
      throw new Exception(" Translation resource was null: " + urlPath);
    }
    BufferedReader read = new BufferedReader(new InputStreamReader(in, encoding));
    String line = null;
    String[] pair = null;
    while (null != (line = read.readLine())) {
      if ((!line.startsWith("//")) && (!line.equals(""))) {
        try {
          // Only the first two "=" pieces are used, so "title=a=b" stores "a" under "title". A
          // line such as "title=" throws and is skipped silently, and a repeated key keeps its
          // last value.
          pair = line.split("=");
          translations.put(pair[0], pair[1]);
        }
        catch (Exception localException1)
        {
        }
      }
    }
    in.close();
    read.close();
    return translations;
  }

  /**
   * translateLabel and the five similar methods below treat the accessible name as the lookup key.
   * Writing it back after setting the text keeps the key there, so translating the same component
   * again after a language change starts from the key, not from translated text.
   */
  public final void translateLabel(JLabel label) {
    String key = label.getAccessibleContext().getAccessibleName();
    label.setText(translate(key));
    label.getAccessibleContext().setAccessibleName(key);
  }

  public final void translateButton(JButton button) {
    String key = button.getAccessibleContext().getAccessibleName();
    button.setText(translate(key));
    button.getAccessibleContext().setAccessibleName(key);
  }

  public final void translateToggleButton(JToggleButton button) {
    String key = button.getAccessibleContext().getAccessibleName();
    button.setText(translate(key));
    button.getAccessibleContext().setAccessibleName(key);
  }

  public final void translateMenu(JMenu menu) {
    String key = menu.getAccessibleContext().getAccessibleName();
    menu.setText(translate(key));
    menu.getAccessibleContext().setAccessibleName(key);
  }

  public final void translateMenuItem(JMenuItem item) {
    String key = item.getAccessibleContext().getAccessibleName();
    item.setText(translate(key));
    item.getAccessibleContext().setAccessibleName(key);
  }

  public final void translatePanel(JPanel panel) {
    String key = panel.getAccessibleContext().getAccessibleName();
    // Panels have no text, so the translation goes into the component name.
    panel.setName(translate(key));
    panel.getAccessibleContext().setAccessibleName(key);
  }

  public final void translateLabelTooltip(JLabel label, String tooltipText) {
    // The tooltip argument is itself a key and goes through translate like the text.
    translateLabel(label);
    label.setToolTipText(translate(tooltipText));
  }

  public final void translateButtonTooltip(JButton button, String tooltipText) {
    translateButton(button);
    button.setToolTipText(translate(tooltipText));
  }

  public final void translateMenuItemTooltip(JMenuItem item, String tooltipText) {
    translateMenuItem(item);
    item.setToolTipText(translate(tooltipText));
  }

  public final String translate(String key) {
    // The current-language map is tried first, then the en_US defaults; if neither has the key,
    // the key itself comes back. For en_US the defaults are skipped since they hold the same
    // strings. For example, when the current map lacks "save" but the en_US map has it, the en_US
    // string is returned.
    if (this.translations.containsKey(key)) {
      return (String)this.translations.get(key);
    }
    if ((this.currentLanguage.getCode().equals("en_US")) || (!this.defaultTranslations.containsKey(key))) {
      return key;
    }
    return (String)this.defaultTranslations.get(key);
  }

  public final String lookupTranslation(String key, String code)
  {
    HashMap translations = new HashMap();
    try {
      // Reads only bundled resources for the given code, not files under the data directory, and
      // leaves the current maps untouched; no English normalization or en_US fallback applies.
      HashMap universalTranslations = loadTranslationMap(this.universalTranslationsPath, code, "UTF-8");
      HashMap gameTranslations = loadTranslationMap(getTranslationPath(), code, "UTF-8");

      // The merge runs only after both maps have loaded, so if either resource is missing the key
      // itself is returned.
      translations.putAll(universalTranslations);
      translations.putAll(gameTranslations);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      System.out.println("Failed to load localization data");
    }

    if (translations.containsKey(key)) {
      return (String)translations.get(key);
    }
    return key;
  }

  public static Localization getInstance() {
    // Created on the first call and reused by every later call.
    if (instance == null) {
      instance = new Localization();
    }
    return instance;
  }
}
