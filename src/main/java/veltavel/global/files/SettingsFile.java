package veltavel.global.files;

import java.io.File;
import java.util.HashMap;

/**
 * A settings file of "key=value" lines. Every value is read from the file and every change is
 * written back at once, so other writers of the same file (the language setting) are kept; keys
 * that the defaults do not know are kept too. Lines starting with commentPrefix() are skipped.
 */
public abstract class SettingsFile {

    private final File file;

    public SettingsFile(final File file, final String commentPrefix) {
        this.file = file;
        save(load());
    }

    public abstract HashMap defaultSettings();

    public abstract HashMap settingDescriptions();

    public abstract String comment(String comment);

    public abstract String commentPrefix();

    public abstract String settingsHeader();

    private HashMap<String, String> load() {
        final HashMap<String, String> settings = new HashMap<String, String>(defaultSettings());
        if (file.exists()) {
            settings.putAll(FileUtil.readMapSkippingComments(file.getPath(), "=", "UTF-8", commentPrefix()));
        }
        settings.remove("");
        return settings;
    }

    private void save(final HashMap<String, String> settings) {
        final HashMap<String, String> descriptions = settingDescriptions();
        final HashMap<String, String> comments = new HashMap<String, String>();
        for (final String key : descriptions.keySet()) {
            comments.put(key, comment(descriptions.get(key)));
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        FileUtil.writeMapWithComments(file.getPath(), settings, "=", comments, settingsHeader());
    }

    public final String getSetting(final String key) {
        return load().get(key);
    }

    public final boolean getBooleanSetting(final String key, final boolean defaultValue) {
        final String value = getSetting(key);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        return Boolean.parseBoolean(value);
    }

    public final void setSetting(final String key, final String value) {
        final HashMap<String, String> settings = load();
        settings.put(key, value);
        save(settings);
    }
}
