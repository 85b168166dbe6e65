package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import aldaren.Main;
import app.config.ServerSettings;
import lanmetix.lanmetix.GUI.DialogCloser;
import lanmetix.tasks.ProgressTask;

/**
 * Starts the server tool as aldaren.Main does, in the working folder, where server/ gets the files
 * the wizard checks for. A helper thread closes every dialog, typing the queued replies into
 * password prompts, and records what each dialog showed.
 */
public class StartGUITest {

    private static final Queue<String> replies = new ConcurrentLinkedQueue<String>();
    private static final List<String> shown = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void answerDialogs() throws Exception {
        RunFolder.layOut();
        DialogCloser.start(w -> shown.add(w.getTitle() + ": " + fill(w)));
    }

    /** Returns the labels' texts, and types the next reply into a password field if there is one. */
    private static String fill(Container c) {
        String text = "";
        for (Component child : c.getComponents()) {
            if (child instanceof JPasswordField) {
                String reply = replies.poll();
                ((JPasswordField) child).setText(reply == null ? "" : reply);
                text += "[password]";
            } else if (child instanceof JLabel) {
                text += ((JLabel) child).getText();
            } else if (child instanceof Container) {
                text += fill((Container) child);
            }
        }
        return text;
    }

    private static StartGUI startedWindow() {
        StartGUI gui = null;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof StartGUI && f.isVisible()) {
                gui = (StartGUI) f;
            }
        }
        return gui;
    }

    @Before
    public void clear() {
        replies.clear();
        shown.clear();
        new ServerSettings();
    }

    @Test
    public void startsTheWindowWithoutAskingWhenAPasswordIsStored() {
        ServerSettings.settingsStore.setPassword("secret");
        Main.main(new String[0]);
        StartGUI gui = startedWindow();
        assertTrue(gui != null && gui.isShowing());
        assertEquals("[]", shown.toString());
        gui.setVisible(false);
    }

    @Test
    public void firstRunRefusesAShortPasswordAndKeepsAValidOne() {
        ServerSettings.settingsStore.setSetting("password-length", "");
        ServerSettings.settingsStore.setSetting("password-first-character", "");
        replies.add("ab");
        replies.add("abcd");
        Main.main(new String[0]);
        // ab is refused with a notice and the prompt comes again; abcd is kept with a notice.
        assertEquals(4, shown.size());
        assertEquals(2, shown.stream().filter(s -> s.contains("[password]")).count());
        assertEquals("4", ServerSettings.settingsStore.getPasswordLength());
        // The change-password menu shows the stored first character padded to the length;
        // cancelling it keeps the password.
        shown.clear();
        startedWindow().changePasswordItemActionPerformed(null);
        assertTrue(shown.toString(), shown.size() == 1 && shown.get(0).contains("a***"));
        assertEquals("4", ServerSettings.settingsStore.getPasswordLength());
        startedWindow().setVisible(false);
    }

    @Test
    public void closingTheWindowAsksWhileATransferIsQueuedAndStaysOpenWithoutAYes() {
        ServerSettings.settingsStore.setPassword("secret");
        Main.main(new String[0]);
        StartGUI gui = startedWindow();
        gui.getLanmeTix().getClient().getDownloadQueue().add(new ProgressTask(false, gui.getLanmeTix(), "queued"));
        gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING));
        assertEquals(1, shown.size());
        assertTrue(gui.isShowing());
        gui.getLanmeTix().getClient().getDownloadQueue().clear();
        gui.setVisible(false);
    }
}
