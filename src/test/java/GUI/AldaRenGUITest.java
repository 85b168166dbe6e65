/*
 * Drives the wizard through the start window's buttons on the event thread, then checks the files
 * it writes: server.properties, each world's EduWorldSettings.ini and the exported zip. All tests
 * share one StartGUI and one AldaRenGUI, built once in setUp, and the same run folder, so files
 * written by one test remain for the next. Each start goes through startFailing, which counts the
 * dialogs that a click opens and closes each of them.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

import app.config.ServerSettings;
import lanmetix.lanmetix.GUI.LibraryStandIn;
import veltavel.global.files.FileUtil;

/**
 * The wizard as the start window opens it, in a run folder laid out in the working folder. The
 * game server start is made to fail (java.home points at a folder whose bin/java cannot be run),
 * so launch reports it and returns instead of exiting: no game server process is left running.
 */
public class AldaRenGUITest {

    private static StartGUI start;
    private static AldaRenGUI gui;

    @BeforeClass
    public static void setUp() throws Exception {
        RunFolder.layOutWithPassword();
        // The saved-world test reads Alpha's "old" description back and then replaces it. Beta is
        // the world that the delete test removes.
        FileUtil.writeProperty("worlds/savedworlds/Alpha/EduWorldSettings.ini", "description", "old");
        FileUtil.writeProperty("worlds/savedworlds/Beta/EduWorldSettings.ini", "description", "");
        // The tutorial test expects this name to appear in tmpworld's settings.
        FileUtil.writeProperty("worlds/tutorialworld/EduWorldSettings.ini", "name", "Tutorial");
        // Built on the event thread and waited for, so gui is set before any test runs.
        EventQueue.invokeAndWait(() -> start = new StartGUI());
        gui = start.getAldaRen();
    }

    @Test
    public void newFlatAndSeededWorldsWriteTheServerPropertiesAndWorldSettings() throws Exception {
        onEdt(() -> {
            LibraryStandIn.button(start, CreateNewWorldListener.class).doClick();
            gui.flatRadio.doClick();
            // Preset index 2 is the preset whose generator-settings string is asserted below.
            gui.presetComboBox.setSelectedIndex(2);
            gui.structuresCheckBox.setSelected(false);
            gui.animalsCheckBox.setSelected(true);
        });
        // Exactly one dialog is expected: the report of the failed server start.
        assertEquals(1, startFailing(LibraryStandIn.button(gui, StartButtonListener.class)));
        assertEquals("FLAT", property("server/server.properties", "level-type"));
        assertEquals("2;7,5x1,5x3,5x12,90x9;1;biome_1,village", property("server/server.properties", "generator-settings"));
        assertEquals("../worlds/tmpworld/", property("server/server.properties", "level-name"));
        assertEquals("false", property("worlds/tmpworld/EduWorldSettings.ini", "generate-structures"));
        assertEquals("true", property("worlds/tmpworld/EduWorldSettings.ini", "spawn-animals"));

        // Switching the same wizard to a seed must reset level-type to DEFAULT and write
        // level-seed.
        onEdt(() -> {
            gui.seedRadio.doClick();
            gui.seedField.setText("12345");
        });
        startFailing(LibraryStandIn.button(gui, StartButtonListener.class));
        assertEquals("DEFAULT", property("server/server.properties", "level-type"));
        assertEquals("12345", property("server/server.properties", "level-seed"));
    }

    @Test
    public void savedWorldIsSearchedDescribedExportedAndStarted() throws Exception {
        onEdt(() -> {
            LibraryStandIn.button(start, SavedWorldListener.class).doClick();
            gui.searchField.setText("al");
            // setText fires no key events, so a key release is dispatched by hand for any key
            // listener on the field.
            gui.searchField.dispatchEvent(new KeyEvent(gui.searchField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_L, 'l'));
        });
        // Only one saved world, Alpha, matches "al".
        assertEquals(1, gui.filteredWorlds.size());
        onEdt(() -> {
            gui.worldList.setSelectedValue("Alpha", false);
            assertEquals("old", gui.descriptionArea.getText());
            gui.descriptionArea.setText("A castle");
            gui.saveButton.doClick();
        });
        assertEquals("A castle", property("worlds/savedworlds/Alpha/EduWorldSettings.ini", "description"));
        assertTrue(gui.getSavedLabel().isVisible());
        // Polls every 100 ms for up to 10 seconds, until the notice hides.
        for (int i = 0; i < 100 && gui.getSavedLabel().isVisible(); i++) {
            Thread.sleep(100);
        }
        assertFalse("the saved notice hides itself", gui.getSavedLabel().isVisible());

        // Deleting an earlier export first means the length check proves that this click wrote the
        // zip.
        new File("worlds/exports/Alpha.zip").delete();
        closingDialogs(LibraryStandIn.button(gui, ExportWorldListener.class), JOptionPane.CLOSED_OPTION);
        assertTrue(new File("worlds/exports/Alpha.zip").length() > 0);

        startFailing(LibraryStandIn.button(gui, StartButtonListener.class));
        assertEquals("A castle", property("worlds/tmpworld/EduWorldSettings.ini", "description"));
        assertEquals("../worlds/tmpworld/", property("server/server.properties", "level-name"));
        // Starting a saved world records its name in the server settings store.
        assertEquals("Alpha", ServerSettings.settingsStore.getSetting("saved-map-name"));
    }

    @Test
    public void deleteAsksAndClosingTheQuestionKeepsTheWorld() throws Exception {
        onEdt(() -> {
            LibraryStandIn.button(start, SavedWorldListener.class).doClick();
            LibraryStandIn.button(gui, ClearSearchListener.class).doClick();
            gui.worldList.setSelectedValue("Beta", false);
        });
        // Closing the confirmation with its X must count as no. Answering YES afterwards deletes
        // the folder and drops Beta from the filtered list.
        closingDialogs(LibraryStandIn.button(gui, DeleteSavedWorldListener.class), JOptionPane.CLOSED_OPTION);
        assertTrue(new File("worlds/savedworlds/Beta").exists());
        closingDialogs(LibraryStandIn.button(gui, DeleteSavedWorldListener.class), JOptionPane.YES_OPTION);
        assertFalse(new File("worlds/savedworlds/Beta").exists());
        assertFalse(gui.filteredWorlds.contains("Beta"));
    }

    @Test
    public void tutorialAndLastPlayedStartOnAFreshInstall() throws Exception {
        // Removing tmpworld imitates a fresh install, so the last-played start has to create it.
        FileUtil.deleteDirectory("worlds/tmpworld");
        startFailing(LibraryStandIn.button(start, LastPlayedListener.class));
        assertTrue(new File("worlds/tmpworld").isDirectory());
        assertEquals("../worlds/tmpworld/", property("server/server.properties", "level-name"));

        startFailing(LibraryStandIn.button(start, TutorialListener.class));
        assertEquals("Tutorial", property("worlds/tmpworld/EduWorldSettings.ini", "name"));
    }

    @Test
    public void mainOpensTheWizardOnItsOwn() throws Exception {
        // main builds its own frame. The loop waits up to 10 seconds for a visible AldaRenGUI
        // other than the shared one.
        AldaRenGUI.main(new String[0]);
        boolean shown = false;
        for (int i = 0; i < 100 && !shown; i++) {
            Thread.sleep(100);
            for (Frame frame : Frame.getFrames()) {
                shown |= frame instanceof AldaRenGUI && frame != gui && frame.isVisible();
            }
        }
        assertTrue(shown);
    }

    private static String property(String file, String key) {
        return FileUtil.readProperty(file, key);
    }

    private static void onEdt(Runnable action) throws Exception {
        EventQueue.invokeAndWait(action);
    }

    /** Clicks the button with the game server start failing; returns the dialogs that came up. */
    private static int startFailing(AbstractButton button) throws Exception {
        File jre = Files.createTempDirectory("jre").toFile();
        // bin/java is made a directory: it exists but cannot be run, so the process start fails.
        new File(jre, "bin/java").mkdirs();
        String home = System.getProperty("java.home");
        System.setProperty("java.home", jre.getPath());
        try {
            return closingDialogs(button, JOptionPane.CLOSED_OPTION);
        } finally {
            // Restored in finally, so an exception while clicking cannot leave later tests with
            // the temporary java.home.
            System.setProperty("java.home", home);
            FileUtil.deleteDirectory(jre.getPath());
        }
    }

    /** Clicks the button and answers each dialog that it opens (CLOSED_OPTION: the window's X). */
    private static int closingDialogs(AbstractButton button, int answer) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        // Uses invokeLater rather than invokeAndWait: a modal dialog blocks the click on the event
        // thread, so this thread must stay free to close it.
        EventQueue.invokeLater(() -> {
            try {
                button.doClick();
            } finally {
                // Set in finally, so the polling loop ends even if the click throws.
                done.set(true);
            }
        });
        int dialogs = 0;
        while (!done.get()) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    dialogs++;
                    // CLOSED_OPTION posts WINDOW_CLOSING, the same event that the title bar's X
                    // sends.
                    if (answer == JOptionPane.CLOSED_OPTION) {
                        AWTEvent close = new WindowEvent(window, WindowEvent.WINDOW_CLOSING);
                        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(close);
                    } else {
                        // Any other answer assumes a JOptionPane dialog whose content pane holds
                        // that pane first. Setting the pane's value on the event thread closes the
                        // dialog with that answer.
                        JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                        EventQueue.invokeLater(() -> pane.setValue(answer));
                    }
                    // Waiting until the dialog hides stops the next scan from counting it again.
                    while (window.isShowing()) {
                        Thread.sleep(50);
                    }
                }
            }
        }
        return dialogs;
    }
}
