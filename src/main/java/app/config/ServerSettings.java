/*
 * Extends the path set with a base directory choice, a shared settings store and default world
 * properties. The constructor picks "dist/" as baseDir when that folder exists, builds the
 * inherited paths, loads the settings store once, and resolves the saved worlds folder.
 * saveDefaults then fills a world's settings file with any of eight known keys that are absent.
 */
package app.config;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;

import veltavel.global.BuildInfo;
import veltavel.global.files.FileUtil;

public final class ServerSettings
        extends ServerPaths {

    public static final Color panelColor = new Color(178, 196, 211);
    /**
     * Raw list of the eight world property keys saveDefaults checks, hence the String casts there.
     */
    private ArrayList propertyKeys = new ArrayList();

    /**
     * Static and created by the first constructor only, so later instances reuse the store bound
     * to the first settingsFile.
     */
    public static veltavel.global.settings.server.ServerSettings settingsStore;

    public ServerSettings() {
        if (new File("dist").exists()) {
            this.baseDir = "dist/";
        } else
            this.baseDir = "";
        initPaths();

        this.propertyKeys.add("name");
        this.propertyKeys.add("description");
        this.propertyKeys.add("spawn-animals");
        this.propertyKeys.add("spawn-monsters");
        this.propertyKeys.add("fire-and-tnt");
        this.propertyKeys.add("allow-nether");
        this.propertyKeys.add("desertification");
        this.propertyKeys.add("generate-structures");


        if (settingsStore == null) {
            settingsStore = new veltavel.global.settings.server.ServerSettings(new File(settingsFile), "");
        }

        // A configured folder is used only when it is non-empty and already exists on disk;
        // otherwise the baseDir default applies.
        String customSavedWorldsPath = settingsStore.getOverridedSavedWorldsFolder();
        if ((customSavedWorldsPath != null) && (!customSavedWorldsPath.equals("")) && (new File(customSavedWorldsPath).exists())) {
            // Made absolute with a trailing "/", so callers can append a world folder name
            // directly.
            this.savedWorldsPath = (new File(customSavedWorldsPath).getAbsolutePath() + "/");
        } else
            this.savedWorldsPath = (this.baseDir + "worlds/savedworlds/");
    }

    /**
     * Adds defaults without overwriting: a key is written only when readProperty returns null for
     * it. A null or empty path returns at once.
     */
    public final void saveDefaults(String worldSettingsPath) {
        if ((worldSettingsPath == null) || (worldSettingsPath.equals("")))
            return;
        if (FileUtil.createFileIfMissing(worldSettingsPath))
            FileUtil.writeProperty(worldSettingsPath, "edu-world-format", BuildInfo.getRevision());
        for (int i = 0; i < this.propertyKeys.size(); i++) {
            // "name" and "description" default to an empty string; the other six keys default to
            // "false".
            if ((this.propertyKeys.get(i).equals("description")) || (this.propertyKeys.get(i).equals("name"))) {
                if (FileUtil.readProperty(worldSettingsPath, (String) this.propertyKeys.get(i)) == null)
                    FileUtil.writeProperty(worldSettingsPath, (String) this.propertyKeys.get(i), "");
            } else if (FileUtil.readProperty(worldSettingsPath, (String) this.propertyKeys.get(i)) == null)
                FileUtil.writeProperty(worldSettingsPath, (String) this.propertyKeys.get(i), "false");
        }
    }
}
