package lanmetix.lanmetix.GUI;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import app.support.WorldEntry;
import lanmetix.config.CredentialStore;
import lanmetix.config.LauncherPaths;
import lanmetix.info.BundledMapMetadata;
import lanmetix.info.MapMetadata;
import veltavel.global.AppStarter;
import veltavel.global.files.FileUtil;

/**
 * Test helper: runs the library stand-in server (stubs/libraryserver) as a child java process on a
 * free port over a scratch copy of its data folder, and points the map library at it through the
 * change-server setting. It also finds and presses the windows' buttons and menu items.
 */
public class LibraryStandIn {

    private static Process server;

    /** Starts the server and the map library's localization; returns the scratch data folder. */
    public static File start() throws Exception {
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

    public static void stop() {
        LauncherPaths.getInstance().setServer("");
        server.destroy();
    }

    /** Logs in as the server's sample teacher and shows the map window. */
    public static GUILanmeTix openMapWindow() throws Exception {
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

    /**
     * The first button or menu item of the window that is wired to a listener of this class, or to
     * an anonymous listener declared in it.
     */
    public static AbstractButton button(Container container, Class<?> listener) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton) {
                for (ActionListener each : ((AbstractButton) component).getActionListeners()) {
                    if (listener.isInstance(each) || each.getClass().getEnclosingClass() == listener) {
                        return (AbstractButton) component;
                    }
                }
            }
            if (component instanceof Container) {
                // A menu holds its items in its popup.
                AbstractButton found = button(component instanceof JMenu ? ((JMenu) component).getPopupMenu() : (Container) component,
                        listener);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible frame of this class, waited for. */
    public static Frame frame(Class<?> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Frame f : Frame.getFrames()) {
                if (type.isInstance(f) && f.isVisible()) {
                    return f;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no visible " + type.getSimpleName());
    }

    /** A library template of this id, downloaded from the url. */
    public static MapMetadata onlineMap(String id, String url) {
        HashMap names = new HashMap();
        names.put("en_US", id);
        ArrayList languages = new ArrayList();
        languages.add("en_US");
        return new BundledMapMetadata(id, "", "1", 0, names, languages, new HashMap(), 0, "", true, "", "", "", url, "", "", null, null,
                "", "", "", "");
    }

    /** Presses the button on the event thread, as a click does; returns when its action is done. */
    public static void click(AbstractButton button) throws Exception {
        SwingUtilities.invokeAndWait(button::doClick);
    }
}
