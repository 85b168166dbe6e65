/*
 * Exercises the map library embedded in the start window. setUp starts the library server, lays
 * out the run folder, writes and saves metadata for a local template "sample", stores credentials,
 * and builds one StartGUI that every test shares through static fields. Tests press buttons on the
 * event thread with invokeAndWait. They then poll the tables from the test thread in sleep loops,
 * because listings and downloads finish on other threads. The tests share one window and one
 * download client, so each one leaves that state idle for the next: the transfer test drains the
 * queue in its finally block.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import lanmetix.config.CredentialStore;
import lanmetix.config.LauncherPaths;
import lanmetix.info.FileMapMetadata;
import lanmetix.info.MapMetadata;
import lanmetix.lanmetix.GUI.DialogCloser;
import lanmetix.lanmetix.GUI.GUILanmeTix;
import lanmetix.lanmetix.GUI.GUIMapInfo;
import lanmetix.lanmetix.GUI.GUIOnlineWorldTemplateInfo;
import lanmetix.lanmetix.GUI.GUITraffic;
import lanmetix.lanmetix.GUI.LibraryStandIn;
import lanmetix.table.model.MapTable;
import lanmetix.tasks.ClipboardListener;
import veltavel.global.files.FileUtil;

/**
 * The map library embedded in the start window, against the library stand-in server, with the
 * sample teacher's credentials stored and a local template "sample" in the run folder. A helper
 * thread closes every dialog.
 */
public class EmbeddedLibraryTest {

    private static StartGUI start;
    private static GUILanmeTix library;

    @BeforeClass
    public static void setUp() throws Exception {
        LibraryStandIn.start();
        RunFolder.layOutWithPassword();
        // The closer gets a no-op, so dialogs are closed but not recorded.
        DialogCloser.start(w -> { });
        // Clears leftovers of an earlier run, the local template and the downloaded 1002, before
        // the tables are filled.
        removeLocal();
        FileMapMetadata sample = new FileMapMetadata(new File(LauncherPaths.getInstance().localWorldsDir, "sample"));
        sample.update("Author", "teacher", "Sample", "en_US", "A local template", "1.0", "1", 0, "01/01/2020", "", null, null,
                "", "", "", "", "", "", "", "");
        sample.save();
        // Credentials are stored before the window is built.
        CredentialStore.getInstance().setCredentials("teacher", "library", false);
        EventQueue.invokeAndWait(() -> start = new StartGUI());
        library = start.getLanmeTix();
    }

    @AfterClass
    public static void tearDown() {
        removeLocal();
        LibraryStandIn.stop();
    }

    @Test
    public void closingTheDetailsShowsTheOnlineTemplatesWhoseDownloadIsListedLocally() throws Exception {
        EventQueue.invokeAndWait(() -> {
            LibraryStandIn.button(start, ChooseTemplateListener.class).doClick();
            library.getLeftTable().selectByName("sample");
            library.worldDetailsButton.doClick();
        });
        // The details window is found among the open frames by its class.
        final GUIMapInfo details = (GUIMapInfo) LibraryStandIn.frame(GUIMapInfo.class);
        final AbstractButton close = button(details, "MapInfoCloseListener");
        EventQueue.invokeAndWait(() -> close.doClick());
        final GUIOnlineWorldTemplateInfo online = (GUIOnlineWorldTemplateInfo) LibraryStandIn.frame(GUIOnlineWorldTemplateInfo.class);
        // Closing the details must hide both the details and the library and leave the online
        // template info shown.
        assertFalse(details.isVisible() || library.isVisible());

        final AbstractButton showList = button(online, "OnlineWorldTemplateInfoActionListener");
        EventQueue.invokeAndWait(() -> showList.doClick());
        assertTrue(library.isVisible());
        // The right table fills asynchronously. The loop checks up to 100 times, 100 ms apart,
        // about ten seconds, and stops as soon as Number Garden is listed; the next assertion then
        // requires the other two names too.
        for (int i = 0; i < 100 && row(library.getRightTable(), "Number Garden") < 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(row(library.getRightTable(), "Volcano Island") >= 0 && row(library.getRightTable(), "Old Harbour Town") >= 0);
        // The row index is read once, after the listing has settled, and is final so the
        // event-thread lambda can use it.
        final int garden = row(library.getRightTable(), "Number Garden");
        EventQueue.invokeAndWait(() -> {
            library.getRightTable().setRowSelectionInterval(garden, garden);
            library.downloadTemplateButton.doClick();
        });
        // The download gets up to 300 checks 100 ms apart, about thirty seconds, to appear in the
        // left table.
        for (int i = 0; i < 300 && row(library.getLeftTable(), "Number Garden") < 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(row(library.getLeftTable(), "Number Garden") >= 0);
        // The downloaded template lands in folder 1002, which removeLocal deletes in tearDown.
        assertTrue(new File(LauncherPaths.getInstance().localWorldsDir, "1002/EduMapInfo.ini").exists());
    }

    @Test
    public void trayFileTransfersListsTheQueueAndRemoveTakesOneOut() throws Exception {
        // The first download waits on a socket that never answers, so the other two stay queued.
        ServerSocket silent = new ServerSocket(0);
        try {
            for (String id : new String[] {"first", "second", "third"}) {
                library.getClient().queueMap(LibraryStandIn.onlineMap(id, "http://127.0.0.1:" + silent.getLocalPort() + "/" + id + ".zip"));
            }
            // Xvfb has no system tray: the tray item's listener is built as StartGUI builds it.
            EventQueue.invokeAndWait(() -> new TrayFileTransfersListener(start).actionPerformed(new ActionEvent(start, ActionEvent.ACTION_PERFORMED, "")));
            final GUITraffic traffic = (GUITraffic) LibraryStandIn.frame(GUITraffic.class);
            final JTable table = traffic.getTransferTable();
            // Only two rows: "first" is taken as the current download and is not listed, which
            // leaves second and third in queue order.
            assertEquals(2, table.getRowCount());
            assertEquals("second", table.getValueAt(0, 0));
            assertEquals("third", table.getValueAt(1, 0));
            EventQueue.invokeAndWait(() -> {
                // Row 1 is "third", so after the removal only "second" remains in the table and in
                // the client's queue.
                table.setRowSelectionInterval(1, 1);
                // The remove button's listener is an anonymous class of the window.
                LibraryStandIn.button(traffic, GUITraffic.class).doClick();
            });
            assertEquals(1, table.getRowCount());
            assertEquals("second", table.getValueAt(0, 0));
            assertEquals(1, library.getClient().getDownloadQueue().size());
        } finally {
            silent.close();
            // Closing the socket lets the stuck download end. The loop then waits up to about
            // thirty seconds for the current download and the queue to empty, so the shared client
            // is idle for the other tests.
            for (int i = 0; i < 300 && (library.getClient().getCurrentDownload() != null || !library.getClient().getDownloadQueue().isEmpty()); i++) {
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void aClipboardListenerThatEndedOnAnErrorIsStartedAgainAfterBack() throws Exception {
        openTheLibraryList();
        // An interrupted sleep is the error that ends the listener ("Listening caused an error").
        for (Thread listener : clipboardListeners()) {
            listener.interrupt();
            listener.join(10000);
        }
        final WorldDownloadListenerGUI listenerWindow = (WorldDownloadListenerGUI) LibraryStandIn.frame(WorldDownloadListenerGUI.class);
        EventQueue.invokeAndWait(() -> LibraryStandIn.button(listenerWindow, WorldDownloadBackListener.class).doClick());
        openTheLibraryList();
        // Exactly one live listener after going back and reopening: it was started again once, not
        // left dead and not doubled.
        assertEquals(1, clipboardListeners().size());
    }

    /** Screen 4, then its button to the library's list, which starts the clipboard listener. */
    private static void openTheLibraryList() throws Exception {
        EventQueue.invokeAndWait(() -> start.showScreen(4, 0));
        final AbstractButton showList = button(LibraryStandIn.frame(GUIOnlineWorldTemplateInfo.class), "OnlineWorldTemplateInfoActionListener");
        EventQueue.invokeAndWait(() -> showList.doClick());
    }

    private static List<Thread> clipboardListeners() {
        List<Thread> listeners = new ArrayList<Thread>();
        // getAllStackTraces gives a snapshot of live threads; the isAlive check drops any that
        // ended after the snapshot.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ClipboardListener && t.isAlive()) {
                listeners.add(t);
            }
        }
        return listeners;
    }

    /** The button of the map library's window wired to the listener class of that name. */
    private static AbstractButton button(Container window, String listener) throws Exception {
        // The listener classes are looked up by name in lanmetix.lanmetix.GUI; a wrong name throws
        // ClassNotFoundException to the test.
        return LibraryStandIn.button(window, Class.forName("lanmetix.lanmetix.GUI." + listener));
    }

    /** The row of the table's maps that has this name, or -1. */
    private static int row(MapTable table, String name) {
        // Compares the en_US name of each map in model order and returns the first match.
        for (int i = 0; i < table.getMapModel().getMaps().size(); i++) {
            if (((MapMetadata) table.getMapModel().getMaps().get(i)).getName("en_US").equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static void removeLocal() {
        // Both the local sample and the download's folder 1002 are deleted.
        for (String id : new String[] {"sample", "1002"}) {
            FileUtil.deleteDirectory(new File(LauncherPaths.getInstance().localWorldsDir, id).getPath());
        }
    }
}
