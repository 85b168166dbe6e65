/*
 * Rebuilds a static list of saved world folders and makes sure each has a settings file with
 * default properties.
 */
package app.support;

import app.config.ServerSettings;

import java.io.File;
import java.util.ArrayList;

import veltavel.global.files.FileUtil;

public final class SavedWorldScanner {
    /**
     * Shared by every instance; each scan empties and refills it.
     */
    public static ArrayList worldEntries;

    static {
        SavedWorldScanner.worldEntries = new ArrayList();
    }

    public final boolean scanWorlds() {
        if (!SavedWorldScanner.worldEntries.isEmpty()) {
            SavedWorldScanner.worldEntries.clear();
        }
        // A new ServerSettings is built on each scan, so the saved worlds folder is resolved again
        // every time.
        final ServerSettings serverSettings = new ServerSettings();
        final File file;
        if (!(file = new File(serverSettings.savedWorldsPath)).exists()) {
            FileUtil.makeDirectory(serverSettings.savedWorldsPath);
        }
        final String[] list;
        // An empty folder returns false and leaves the list empty.
        if ((list = file.list()).length == 0) {
            return false;
        }
        for (int i = 0; i < list.length; ++i) {
            // Only subdirectories become entries, so a folder holding "a/" and "b.txt" yields one
            // entry and still returns true.
            if (new File(file.getPath() + "/" + list[i]).isDirectory()) {
                final WorldEntry worldEntry;
                (worldEntry = new WorldEntry(this)).folderName = list[i];
                final String worldSettingsPath = serverSettings.savedWorldsPath + list[i] + "/" + "EduWorldSettings.ini";
                serverSettings.saveDefaults(worldSettingsPath);
                SavedWorldScanner.worldEntries.add(worldEntry);
            }
        }
        return true;
    }
}
