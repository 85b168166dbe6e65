package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.UIManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import aldaren.Main;
import app.config.ServerSettings;
import lanmetix.lanmetix.GUI.DialogCloser;
import lanmetix.lanmetix.GUI.LibraryStandIn;
import lanmetix.tasks.ProgressTask;
import veltavel.global.localization.Localization;

/**
 * Starts the server tool as aldaren.Main does, in the working folder, where server/ gets the files
 * the wizard checks for. A helper thread closes every dialog, answering password prompts with the
 * queued replies, and records what each dialog showed.
 */
public class StartGUITest {

    /** How a prompt is closed after its reply is typed: its OK or Cancel button, or the window's X. */
    private static final String OK = "OptionPane.okButtonText";
    private static final String CANCEL = "OptionPane.cancelButtonText";
    private static final String X = "X";

    /** Replies to the password prompts: the text typed and how the prompt is closed. */
    private static final Queue<String[]> replies = new ConcurrentLinkedQueue<String[]>();
    private static final List<String> shown = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void answerDialogs() throws Exception {
        RunFolder.layOut();
        DialogCloser.start(StartGUITest::answer);
    }

    /**
     * Records the dialog's title and labels. A password prompt gets the next reply typed (a valid
     * password and OK once the replies run out, so that a first run cannot ask for ever).
     */
    private static void answer(JDialog dialog) {
        String text = dialog.getTitle() + ":";
        for (JLabel label : all(dialog, JLabel.class)) {
            text += " " + label.getText();
        }
        for (JPasswordField field : all(dialog, JPasswordField.class)) {
            String[] reply = replies.isEmpty() ? new String[] {"spare1", OK} : replies.poll();
            field.setText(reply[0]);
            text += " [password]";
            if (reply[1].equals(X)) {
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            }
            for (JButton button : all(dialog, JButton.class)) {
                if (button.getText().equals(UIManager.getString(reply[1]))) {
                    button.doClick();
                }
            }
        }
        shown.add(text);
    }

    private static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    /** The titles of the dialogs shown so far. */
    private static List<String> titles() {
        return shown.stream().map(s -> s.substring(0, s.indexOf(':'))).collect(Collectors.toList());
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
    public void firstRunInsistsOnAValidPasswordAndTheMenuPromptCanBeClosed() throws Exception {
        ServerSettings.settingsStore.setSetting("password-length", "");
        ServerSettings.settingsStore.setSetting("password-first-character", "");
        replies.add(new String[] {"abcd", CANCEL});
        replies.add(new String[] {"", X});
        replies.add(new String[] {"ab", OK});
        replies.add(new String[] {"wxyz1", OK});
        Main.main(new String[0]);
        // Cancel and the X only remind and ask again; ab is refused; wxyz1 is kept.
        assertEquals(Stream.of("SetTeacherPasswordServer", "MustSetPassword", "SetTeacherPasswordServer", "MustSetPassword",
                "SetTeacherPasswordServer", "PasswordNotSet", "SetTeacherPasswordServer", "TeacherPasswordChanged")
                .map(Localization.getInstance()::translate).collect(Collectors.toList()), titles());
        assertTrue(shown.get(5), shown.get(5).contains(Localization.getInstance().translate("ProblemSettingPassword")));
        assertEquals("5", ServerSettings.settingsStore.getPasswordLength());
        assertEquals("w", ServerSettings.settingsStore.getPasswordFirstCharacter());
        // The Settings menu's prompt shows the stored first character padded to the length;
        // typing a new one and closing the prompt with the X keeps the password.
        shown.clear();
        replies.add(new String[] {"zzzz", X});
        LibraryStandIn.click(LibraryStandIn.button(startedWindow(), ChangePasswordListener.class));
        assertTrue(shown.toString(), shown.size() == 1 && shown.get(0).contains("w****"));
        assertEquals("5", ServerSettings.settingsStore.getPasswordLength());
        assertEquals("w", ServerSettings.settingsStore.getPasswordFirstCharacter());
        startedWindow().setVisible(false);
    }

    @Test
    public void closingTheWindowAsksWhileATransferIsQueuedAndStaysOpenWithoutAYes() throws Exception {
        ServerSettings.settingsStore.setPassword("secret");
        Main.main(new String[0]);
        StartGUI gui = startedWindow();
        gui.getLanmeTix().getClient().getDownloadQueue().add(new ProgressTask(false, gui.getLanmeTix(), "queued"));
        LibraryStandIn.click(LibraryStandIn.button(gui, CloseListener.class));
        assertEquals(1, shown.size());
        assertTrue(gui.isShowing());
        gui.getLanmeTix().getClient().getDownloadQueue().clear();
        gui.setVisible(false);
    }
}
