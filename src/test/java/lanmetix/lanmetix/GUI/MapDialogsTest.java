/*
 * Exercises the map window's other windows (transfer list, template details, report form, online
 * info, create form) against the server LibraryStandIn starts. Setup keeps the server's
 * reports.txt path, installs record as the DialogCloser handler so each option-pane message is
 * captured before its dialog is disposed, and opens the map window as the teacher. Tests start
 * work on the event thread through onEdt and click, then poll frames, component trees or threads
 * in 100 ms steps. shown is shared with the dialog thread and cleared before each action whose
 * messages are checked.
 */
package lanmetix.lanmetix.GUI;

import static lanmetix.lanmetix.GUI.LibraryStandIn.button;
import static lanmetix.lanmetix.GUI.LibraryStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import lanmetix.config.CredentialStore;
import lanmetix.config.LauncherPaths;
import lanmetix.info.FileMapMetadata;
import lanmetix.tasks.ProgressTask;
import veltavel.global.files.FileUtil;
import veltavel.global.localization.Localization;

/**
 * The map window's dialogs against the library stand-in server (a child java process over a
 * scratch copy of its data folder), logged in as its sample teacher, through their buttons and
 * menu items. A helper thread closes every dialog and records each message.
 */
public class MapDialogsTest {

    /**
     * The server adds one tab-separated line here per accepted report; the file must not exist
     * until one is accepted.
     */
    private static File reports;
    private static GUILanmeTix gui;
    /**
     * Written by record on the event thread, read on the test thread, hence a copy-on-write list.
     */
    private static final List<String> shown = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void start() throws Exception {
        reports = new File(LibraryStandIn.start(), "reports.txt");
        DialogCloser.start(MapDialogsTest::record);
        gui = LibraryStandIn.openMapWindow();
    }

    @AfterClass
    public static void stop() {
        LibraryStandIn.stop();
    }

    @Test
    public void removeTakesTheSelectedTransferOutOfTheQueueAndTheTable() throws Exception {
        // The first download waits on a socket that never answers, so the other two stay queued.
        ServerSocket silent = new ServerSocket(0);
        // All three point at the silent socket: the first becomes the current download and the
        // other two wait in the queue.
        for (String id : new String[] {"first", "second", "third"}) {
            gui.getClient().queueMap(LibraryStandIn.onlineMap(id, "http://127.0.0.1:" + silent.getLocalPort() + "/" + id + ".zip"));
        }
        final GUITraffic traffic = gui.getTraffic();
        // The remove button's listener is an anonymous class of the window.
        AbstractButton remove = button(traffic, GUITraffic.class);
        onEdt(new Runnable() {
            public void run() {
                // Selects row 1; the assertions below expect it to hold third, leaving second as
                // the only queued map and table row.
                traffic.getTransferTable().setRowSelectionInterval(1, 1);
            }
        });
        click(remove);
        assertEquals(1, gui.getClient().getDownloadQueue().size());
        assertEquals("second", ((ProgressTask) gui.getClient().getDownloadQueue().get(0)).getMap().getUniqueId());
        assertEquals(1, traffic.getTransferTable().getTransferModel().getTransfers().size());
        assertEquals("second", traffic.getTransferTable().getTransferAt(0).getUniqueId());

        shown.clear();
        // With the row gone, nothing is selected: the click must give the NoTransferSelected
        // message and remove nothing.
        click(remove);
        assertTrue(shown.toString(), shown.toString().contains(Localization.getInstance().translate("NoTransferSelected")));
        assertEquals(1, gui.getClient().getDownloadQueue().size());
        silent.close();
        // Up to 30 s for the stalled download and the queue to end once the socket is closed, so
        // later tests start with an idle controller.
        for (int i = 0; i < 300 && (gui.getClient().getCurrentDownload() != null || !gui.getClient().getDownloadQueue().isEmpty()); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void detailsShowATemplateAndBrowseItsScreenshots() throws Exception {
        // A local template named shots; it is saved before its two screenshots, of different
        // heights, are written into its screenshot folder.
        FileMapMetadata map = new FileMapMetadata(new File(LauncherPaths.getInstance().localWorldsDir, "shots"));
        map.update("Author", "teacher", "Shots", "en_US", "Two screenshots", "1.0", "1", 2, "01/01/2020", "", null, null,
                "", "", "", "", "", "", "", "");
        map.save();
        ImageIO.write(new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB), "png", new File(map.getScreenshotDir(), "Screenshot1.png"));
        ImageIO.write(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB), "png", new File(map.getScreenshotDir(), "Screenshot2.png"));
        onEdt(new Runnable() {
            public void run() {
                // Reloaded so the left table lists the new folder before it is selected.
                gui.getClient().refreshLeftTable();
                gui.getLeftTable().selectByName("shots");
            }
        });
        click(gui.worldDetailsButton);
        final GUIMapInfo info = (GUIMapInfo) LibraryStandIn.frame(GUIMapInfo.class);
        assertEquals("Shots", info.map.getName("en_US"));
        // The expected shown heights of the first and second screenshot; screenshotHeight polls
        // until the label's icon reaches them.
        assertEquals(203, screenshotHeight(info, 203));
        click(info.nextButton);
        // On the last of two screenshots the border reads 2 / 2 and next is disabled.
        assertEquals("Screenshot 2 / 2", ((TitledBorder) info.cardPanel.getBorder()).getTitle());
        assertFalse(info.nextButton.isEnabled());
        assertEquals(407, screenshotHeight(info, 407));
        click(info.previousButton);
        // Closing resets the viewer: currentScreenshot goes back to 1, previous is disabled, the
        // first screenshot shows again and the window hides.
        click(button(info, MapInfoCloseListener.class));
        assertEquals(1, info.currentScreenshot);
        assertFalse(info.previousButton.isEnabled());
        assertEquals(203, screenshotHeight(info, 203));
        assertFalse(info.isVisible());
        FileUtil.deleteDirectory(map.getMapFolder().getPath());
    }

    @Test
    public void reportsReachTheLibraryEachFromAFreshFormAndAnEmptyOneIsRefused() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                // Selects online template 1001, so the report form opens with its id filled in.
                gui.getRightTable().selectByName("1001");
            }
        });
        click(button(gui, LanmeTixReportRelay.class));
        final GUIReportMap report = (GUIReportMap) LibraryStandIn.frame(GUIReportMap.class);
        assertEquals("1001", report.templateIdField.getText());
        // Whitespace only is refused with a message.
        send(report, "  ");
        assertTrue(shown.toString(), shown.toString().contains("Report description cannot be empty."));
        // An id the server does not know is refused with the server's message.
        report.templateIdField.setText("9999");
        send(report, "Again");
        assertTrue(shown.toString(), shown.toString().contains("Unknown world template: 9999"));
        // Neither refused report created the file.
        assertFalse(reports.exists());

        report.templateIdField.setText("1001");
        send(report, "Rude signs at the spawn");
        // An accepted report closes the form.
        assertFalse(report.isVisible());
        // Reported again, from the menu this time: the form starts afresh and a second line is added.
        click(button(gui, LanmeTixReportMapMenuListener.class));
        assertEquals("", report.descriptionArea.getText());
        assertTrue(button(report, ReportMapActionListener.class).isEnabled());
        send(report, "Still there");
        String lines = new String(Files.readAllBytes(reports.toPath()));
        assertTrue(lines, lines.contains("1001\tteacher\tRude signs at the spawn\n") && lines.contains("1001\tteacher\tStill there\n"));

        // A user the library has no session for is logged off and sent to the login.
        click(button(gui, LanmeTixReportMapButtonListener.class));
        // Switched after the form opens, so only the send runs as the user the server has no
        // session for.
        CredentialStore.getInstance().setCredentials("stranger", "library", false);
        send(report, "Again");
        assertTrue(shown.toString(), shown.toString().contains("NOT_LOGGED_IN"));
        assertTrue(CredentialStore.getInstance().needsCredentials());
        GUILogin login = (GUILogin) LibraryStandIn.frame(GUILogin.class);
        // The login window is hidden and the teacher restored for later tests.
        login.setVisible(false);
        CredentialStore.getInstance().setCredentials("teacher", "library", false);
    }

    @Test
    public void theOnlineInfoButtonBringsTheMapWindowBack() throws Exception {
        final GUIOnlineWorldTemplateInfo info = new GUIOnlineWorldTemplateInfo();
        info.setController(gui.getClient());
        onEdt(new Runnable() {
            public void run() {
                // Hidden first, so the assertions show that the info button made it visible again.
                gui.setVisible(false);
                info.setVisible(true);
            }
        });
        click(button(info, OnlineWorldTemplateInfoActionListener.class));
        assertFalse(info.isVisible());
        assertTrue(gui.isVisible());
    }

    @Test
    public void theCreateFormMakesAMissingSavedWorldsFolder() throws Exception {
        File saves = LauncherPaths.getInstance().savedWorldsDir;
        // Deletes the folder; the click's action, done before click returns, must recreate it.
        FileUtil.deleteDirectory(saves.getPath());
        click(button(gui, LanmeTixCreateWorldTemplateListener.class));
        assertTrue(saves.isDirectory());
    }

    @Test
    public void mainsOpenTheDialogsOnTheirOwn() throws Exception {
        // Frames existing before, so each main's new frame is told apart from ones left by other
        // tests.
        List<Frame> before = java.util.Arrays.asList(Frame.getFrames());
        // On the event thread, so the look and feel is not set while another form is being built.
        onEdt(new Runnable() {
            public void run() {
                GUITraffic.main(new String[0]);
                GUIMapInfo.main(new String[0]);
                GUIReportMap.main(new String[0]);
                GUIOnlineWorldTemplateInfo.main(new String[0]);
                GUICreateWorldTemplate.main(new String[0]);
            }
        });
        for (Class<?> c : new Class<?>[] {GUITraffic.class, GUIMapInfo.class, GUIReportMap.class, GUIOnlineWorldTemplateInfo.class,
                GUICreateWorldTemplate.class}) {
            boolean opened = false;
            // Up to 100 polls of 100 ms per class; opened is OR-ed over every frame, so one match
            // is enough.
            for (int i = 0; i < 100 && !opened; i++) {
                Thread.sleep(100);
                for (Frame f : Frame.getFrames()) {
                    opened |= c.isInstance(f) && f.isVisible() && !before.contains(f);
                }
            }
            assertTrue(c.getSimpleName(), opened);
        }
    }

    /**
     * Clears shown, sets the text and clicks send, then waits up to 10 s while the send thread
     * runs or no message has arrived; a null sendThread skips the wait.
     */
    private static void send(final GUIReportMap report, String text) throws Exception {
        shown.clear();
        report.descriptionArea.setText(text);
        click(button(report, ReportMapActionListener.class));
        for (int i = 0; i < 100 && report.sendThread != null && (report.sendThread.isAlive() || shown.isEmpty()); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Collects every option-pane message in the window, however deeply nested.
     */
    private static void record(Window w) {
        for (JOptionPane pane : panes((Container) w, new ArrayList<JOptionPane>())) {
            shown.add(String.valueOf(pane.getMessage()));
        }
    }

    /**
     * Depth first; a found JOptionPane is not searched into.
     */
    private static List<JOptionPane> panes(Container c, List<JOptionPane> found) {
        for (Component child : c.getComponents()) {
            if (child instanceof JOptionPane) {
                found.add((JOptionPane) child);
            } else if (child instanceof Container) {
                panes((Container) child, found);
            }
        }
        return found;
    }

    /**
     * Waits for the shown screenshot to get this height, and for its loading to end, and returns
     * the height it has.
     */
    private static int screenshotHeight(GUIMapInfo info, int expected) throws Exception {
        // -1 until a label with an icon is found; the last such label in the card wins.
        int height = -1;
        for (int i = 0; i < 100 && height != expected; i++) {
            Thread.sleep(100);
            // Component 1 of the card panel holds the screenshot labels.
            for (Component c : ((Container) info.cardPanel.getComponent(1)).getComponents()) {
                if (c instanceof JLabel && ((JLabel) c).getIcon() != null) {
                    height = ((JLabel) c).getIcon().getIconHeight();
                }
            }
        }
        // A fixed pause after the match, before the height is returned.
        Thread.sleep(300);
        return height;
    }

    private static void onEdt(Runnable r) throws Exception {
        // Waits for r; an exception r throws comes back wrapped in InvocationTargetException.
        SwingUtilities.invokeAndWait(r);
    }
}
