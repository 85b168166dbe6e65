package lanmetix.lanmetix.GUI;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import app.support.WorldEntry;
import lanmetix.config.CredentialStore;
import lanmetix.config.LauncherPaths;
import veltavel.global.AppStarter;
import veltavel.global.files.FileUtil;

/**
 * Test helper: runs the library stand-in server (stubs/libraryserver) as a child java process on a
 * free port over a scratch copy of its data folder, and points the map library at it through the
 * change-server setting.
 */
class LibraryStandIn {

    private static Process server;

    /** Starts the server and the map library's localization; returns the scratch data folder. */
    static File start() throws Exception {
        String base = System.getProperty("basedir", System.getProperty("user.dir"));
        File data = Files.createTempDirectory("librarydata").toFile();
        FileUtil.copyDirectory(base + "/stubs/libraryserver/data", data.getPath());
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", base + "/stubs/libraryserver/LibraryServer.java",
                "0", data.getPath()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line = out.readLine();
        while (!line.contains("listening on ")) {
            line = out.readLine();
        }
        LauncherPaths.getInstance().setServer(line.substring(line.indexOf("http")));
        AppStarter.startLocalization("Map Library", "maptool");
        return data;
    }

    static void stop() {
        LauncherPaths.getInstance().setServer("");
        server.destroy();
    }

    /** Logs in as the server's sample teacher and shows the map window. */
    static GUILanmeTix openMapWindow() throws Exception {
        assertTrue(WorldEntry.login("teacher", "library", false));
        CredentialStore.getInstance().setCredentials("teacher", "library", false);
        final GUILanmeTix[] gui = new GUILanmeTix[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                gui[0] = new GUILanmeTix();
                gui[0].setVisible(true);
            }
        });
        return gui[0];
    }
}
