/*
 * Ensures the launcher settings file has a non-blank "language" property, writing "en_US" when it
 * is missing.
 */
package lanmetix.config;

import java.io.File;

import veltavel.global.files.FileUtil;

public final class LanguageSettings {
    private static LanguageSettings instance = null;

    private LanguageSettings() {
    }

    public final void ensureDefaultLanguage() {
        // Calling LauncherPaths.getInstance() builds that object on first use, which also creates
        // folders and redirects standard output.
        String settingsPath = LauncherPaths.getInstance().settingsFile.getAbsolutePath();
        if (!new File(settingsPath).exists())
            FileUtil.createFileIfMissing(settingsPath);
        String language;
        if (((language = FileUtil.readProperty(settingsPath, "language")) == null) || (language.equals("")))
            FileUtil.writeProperty(settingsPath, "language", "en_US");
        // Checks again with trim, so a whitespace-only value is also replaced.
        if (((language = FileUtil.readProperty(settingsPath, "language")) == null) || (language.trim().equals("")))
            FileUtil.writeProperty(settingsPath, "language", "en_US");
    }

    public static LanguageSettings getInstance() {
        if (instance == null) {
            instance = new LanguageSettings();
        }

        return instance;
    }

    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
