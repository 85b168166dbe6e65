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
    public String mapLibraryUrl = "http://maps.example/maplibrary/maps/";
    public String forgotPremiumUrl = "http://accounts.example/members/premium/index.php?forgotpass=true";
    public String forgotClassroomUrl = "http://accounts.example/members/classroom/index.php?forgotpass=true";
    public String reportMapUrl = "http://maps.example/maplibrary/reportMap.php";
    private File modsDir;
    private static LauncherPaths instance = null;

    private LauncherPaths() {
        String str = "";
        if (new File("dist/").exists())
            str = "dist/";
        this.settingsFile = new File(str + "settings" + File.separator + "serverwizardsettings.ini");
        this.localWorldsDir = new File(str + "worlds" + File.separator + "localworlds" + File.separator);
        this.tmpTransfersDir = new File(str + "worlds" + File.separator + "tmptransfers" + File.separator);
        this.modsDir = new File(str + "server" + File.separator + "mods" + File.separator + BuildInfo.getVersionName());
        String customSavedWorldsPath = FileUtil.readProperty(this.settingsFile.getAbsolutePath(), "overrided-saved-worlds-folder");
        if ((customSavedWorldsPath != null) && (!customSavedWorldsPath.equals("")) && (new File(customSavedWorldsPath).exists())) {
            this.savedWorldsDir = (new File(customSavedWorldsPath));
        } else
            this.savedWorldsDir = new File(str + "worlds" + File.separator + "savedworlds" + File.separator);
        this.tmpWorldTemplateDir = new File(str + "worlds" + File.separator + "tmpworldtemplate" + File.separator);
        this.debugLogFile = new File(str + "../debug/aldaren.log");
        if (this.tmpTransfersDir.exists()) {
            FileUtil.deleteDirectory(this.tmpTransfersDir.toString());
        } else
            FileUtil.makeDirectory(this.tmpTransfersDir.toString());
        if (!this.localWorldsDir.exists())
            FileUtil.makeDirectory(this.localWorldsDir.toString());
        if (!this.savedWorldsDir.exists())
            FileUtil.makeDirectory(this.savedWorldsDir.toString());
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
            Field[] fields = this.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].getName().toString().startsWith("path"))
                    paths.put(fields[i].getName().toString(), fields[i].get(this).toString());
            }

            File[] mods = null;
            try {
                System.out.println("PATH: " + this.modsDir.getAbsolutePath());
                mods = this.modsDir.listFiles();
                System.out.println("MODS LENGTH: " + mods.length);
            } catch (Exception e) {
                System.out.println("No mods in server mods folder.");
            }

            if (!debugLogFile.exists()) {
                debugLogFile.getParentFile().mkdirs();
                debugLogFile.createNewFile();
            } else {
                debugLogFile.delete();
                debugLogFile.getParentFile().mkdirs();
                debugLogFile.createNewFile();
            }
            PrintStream ps = new PrintStream(new FileOutputStream(debugLogFile));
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
