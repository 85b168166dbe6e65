/*
 * Computes every file location the server side uses, each built by prefixing a fixed relative path
 * with baseDir. A caller must set baseDir before initPaths runs, since every derived path is
 * concatenated once at that moment and is not recomputed later. savedWorldsPath is not assigned
 * here and is left for a subclass to fill. settingsFile is static, so it is shared by all
 * instances and holds whatever the last initPaths call produced.
 */
package app.config;

import java.io.File;

import veltavel.global.BuildInfo;

public class ServerPaths {
    public String baseDir = "";
    private String settingsDir;
    /**
     * Static, so each initPaths call overwrites it for every instance.
     */
    public static String settingsFile;
    public String serverPropertiesPath;
    public String tmpWorldPath;
    public String tmpWorldRelativePath;
    public String serverDir;
    public String serverJarPath;
    public String customJarPath;
    public String currentDirPath;
    public String savedWorldsPath;
    public String tutorialWorldPath;
    public String oldTmpWorldBackupPath;
    public String newTmpWorldBackupPath;
    public String exportsPath;
    public String launcherSettingsPath;

    public void initPaths() {
        this.settingsDir = this.baseDir + "settings/";
        settingsFile = this.settingsDir + "serverwizardsettings.ini";

        this.serverPropertiesPath = this.baseDir + "server/server.properties";

        this.tmpWorldPath = this.baseDir + "worlds/tmpworld/";
        // level-name is read by the server from its own folder, server/.
        this.tmpWorldRelativePath = "../worlds/tmpworld/";

        this.serverDir = this.baseDir + "server/";
        this.serverJarPath = this.serverDir + "minecraftedu_server.jar";
        this.customJarPath = this.serverDir + "custom_server.jar";

        this.tutorialWorldPath = this.baseDir + "worlds/tutorialworld/";

        this.oldTmpWorldBackupPath = this.baseDir + "backups/old_tmpworld/";
        this.newTmpWorldBackupPath = this.baseDir + "backups/new_tmpworld/";

        this.exportsPath = this.baseDir + "worlds/exports/";

        // Fixed relative path that does not depend on baseDir.
        this.launcherSettingsPath = "../launcher_res/settings/launchersettings.ini";


        try {
            // The trailing "/" lets callers append names directly; if canonicalisation fails the
            // error is printed and currentDirPath stays null.
            this.currentDirPath = new File(".").getCanonicalPath() + "/";
        } catch (Exception exception) {
            System.out.println("Error getting path to current directory: " + exception);
        }

        // Creates the per-version mods folder under the server folder, including any missing
        // parents, so it exists after every initPaths call.
        File mods = new File(this.serverDir + "mods/" + BuildInfo.getVersion());
        if (!mods.exists())
            mods.mkdirs();
    }
}
