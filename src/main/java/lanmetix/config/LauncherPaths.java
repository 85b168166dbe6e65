/*
 * Resolves the launcher's folders, the service URLs and a debug log, all in one lazily created
 * instance. The constructor chooses "dist/" as the base when that folder exists, derives each File
 * from it, and builds the URLs from the server setting before preparing folders and starting the
 * log. setServer writes the server setting and rebuilds the URLs, so the URL fields follow the
 * file after each call. startDebugLog redirects standard output to the log file, so later prints
 * from anywhere in the process go there.
 */
package lanmetix.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import veltavel.global.BuildInfo;
import veltavel.global.files.FileUtil;

public final class LauncherPaths {
    public File settingsFile;
    public File localWorldsDir;
    public File tmpTransfersDir;
    public File savedWorldsDir;
    public File tmpWorldTemplateDir;
    private File debugLogFile;
    /** Settings key of the map library server's address; when it is empty the default hosts below are used. */
    public static final String SERVER_KEY = "maplibrary-server";
    public String mapLibraryUrl;
    public String forgotPremiumUrl;
    public String forgotClassroomUrl;
    public String reportMapUrl;
    public String accountsUrl;
    public String hostingUrl;
    private File modsDir;
    private static LauncherPaths instance = null;

    private LauncherPaths() {
        String baseDir = "";
        if (new File("dist/").exists())
            baseDir = "dist/";
        this.settingsFile = new File(baseDir + "settings" + File.separator + "serverwizardsettings.ini");
        this.localWorldsDir = new File(baseDir + "worlds" + File.separator + "localworlds" + File.separator);
        this.tmpTransfersDir = new File(baseDir + "worlds" + File.separator + "tmptransfers" + File.separator);
        // The mods folder is keyed by the version name.
        this.modsDir = new File(baseDir + "server" + File.separator + "mods" + File.separator + BuildInfo.getVersionName());
        // A configured saved worlds folder is used only when it is non-empty and already exists.
        String customSavedWorldsPath = FileUtil.readProperty(this.settingsFile.getAbsolutePath(), "overrided-saved-worlds-folder");
        if ((customSavedWorldsPath != null) && (!customSavedWorldsPath.equals("")) && (new File(customSavedWorldsPath).exists())) {
            this.savedWorldsDir = (new File(customSavedWorldsPath));
        } else
            this.savedWorldsDir = new File(baseDir + "worlds" + File.separator + "savedworlds" + File.separator);
        this.tmpWorldTemplateDir = new File(baseDir + "worlds" + File.separator + "tmpworldtemplate" + File.separator);
        // The log path goes one level above the base directory.
        this.debugLogFile = new File(baseDir + "../debug/aldaren.log");
        // Needs settingsFile already assigned, since getServer reads from it.
        buildServerUrls();
        if (this.tmpTransfersDir.exists()) {
            // An existing transfers folder is deleted; the folder is created only when it was
            // absent.
            FileUtil.deleteDirectory(this.tmpTransfersDir.toString());
        } else
            FileUtil.makeDirectory(this.tmpTransfersDir.toString());
        if (!this.localWorldsDir.exists())
            FileUtil.makeDirectory(this.localWorldsDir.toString());
        if (!this.savedWorldsDir.exists())
            FileUtil.makeDirectory(this.savedWorldsDir.toString());
        // Runs last, after every File field is assigned, because the log lists them all.
        startDebugLog(this.debugLogFile);
    }

    private boolean startDebugLog(File debugLogFile) {
        try {
            String dirName;
            File f = new File("");
            File dir = new File(f.getAbsolutePath());
            dirName = dir.getName();

            //dev version
            if (dirName.equals("dist")) {
                System.out.println("DEV ENVIRONMENT");
                return true;
            }

            HashMap<String, String> paths = new HashMap<String, String>();
            // Reflection picks up every File-typed field, private ones included; a null field
            // would throw here and make the method return false.
            Field[] fields = this.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].getType() == File.class)
                    paths.put(fields[i].getName().toString(), fields[i].get(this).toString());
            }

            File[] mods = null;
            try {
                System.out.println("PATH: " + this.modsDir.getAbsolutePath());
                // listFiles returns null when the folder is missing, so reading length throws and
                // the catch reports no mods, leaving mods null.
                mods = this.modsDir.listFiles();
                System.out.println("MODS LENGTH: " + mods.length);
            } catch (Exception e) {
                System.out.println("No mods in server mods folder.");
            }

            // Either way the log is recreated empty with its parent folders, so each run starts a
            // fresh file.
            if (!debugLogFile.exists()) {
                debugLogFile.getParentFile().mkdirs();
                debugLogFile.createNewFile();
            } else {
                debugLogFile.delete();
                debugLogFile.getParentFile().mkdirs();
                debugLogFile.createNewFile();
            }
            PrintStream ps = new PrintStream(new FileOutputStream(debugLogFile));
            // The lines printed earlier went to the original output; everything after this goes to
            // the log file.
            System.setOut(ps);
            DateFormat dateFormat = new SimpleDateFormat("dd. MMMM. yyyy HH:mm");
            Date date = new Date();

            System.out.println("Debug logging for MinecraftEdu Server Launcher started at: " + dateFormat.format(date));
            System.out.println("###############################################");
            System.out.println("MinecraftEdu version: " + BuildInfo.getVersionName() + " build " + BuildInfo.getBuildNumber() + " " + ((BuildInfo.isClassroom()) ? "Classroom" : "Premium"));
            System.out.println("PATHS:");
            for (Map.Entry<String, String> entry : paths.entrySet()) {
                System.out.println(entry.getKey() + ": " + entry.getValue());
            }
            if (mods != null) {
                System.out.println("###############################################");
                System.out.println("MODS:");
                for (int i = 0; i < mods.length; i++) {
                    System.out.println(mods[i].getName());
                }
            }
            System.out.println("###############################################");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Builds every map library, accounts and hosting URL from the server setting. Each host keeps
     * its default while the setting is empty; a set server stands in for all three.
     */
    private void buildServerUrls() {
        // With server S set, the map library becomes S + "/maplibrary/maps/" and the accounts and
        // hosting URLs become S itself.
        String server = getServer();
        String maps = server.equals("") ? "http://maps.example" : server;
        this.accountsUrl = server.equals("") ? "http://accounts.example" : server;
        this.hostingUrl = server.equals("") ? "http://hosting.example" : server;
        this.mapLibraryUrl = maps + "/maplibrary/maps/";
        this.forgotPremiumUrl = this.accountsUrl + "/members/premium/index.php?forgotpass=true";
        this.forgotClassroomUrl = this.accountsUrl + "/members/classroom/index.php?forgotpass=true";
        this.reportMapUrl = maps + "/maplibrary/reportMap.php";
    }

    /**
     * The map library server's address from the settings file, without a trailing slash, or ""
     * when none is set.
     */
    public final String getServer() {
        String server = FileUtil.readProperty(this.settingsFile.getAbsolutePath(), SERVER_KEY);
        // Trims and strips every trailing slash, so " S/// " becomes "S", and appended paths never
        // produce a double slash.
        return (server == null) ? "" : server.trim().replaceAll("/+$", "");
    }

    /**
     * Stores the map library server's address (blank for the default hosts) and rebuilds the URLs.
     */
    public final void setServer(String server) {
        // The value is stored trimmed, and an empty value makes buildServerUrls fall back to the
        // default hosts.
        FileUtil.writeProperty(this.settingsFile.getAbsolutePath(), SERVER_KEY, server.trim());
        buildServerUrls();
    }

    /**
     * The first call runs the full constructor, with its folder changes and output redirection.
     */
    public static LauncherPaths getInstance() {
        if (instance == null) {
            instance = new LauncherPaths();
        }

        return instance;
    }

    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
