/*
 * Opens the server settings window the way the start window does. The localization, the settings
 * store and server.properties all point into one temporary folder that the class shares. setUp
 * starts the localization there, replaces ServerSettings.settingsStore with a store on the
 * temporary settings.ini, and starts a dialog closer that records each option pane's message in
 * shown. open() points the window's config at the temporary properties file and then runs attachTo
 * on the event thread, so the same window can be attached more than once. The tests check three
 * things: saved values come back when the window opens again, values that are not numbers are
 * rewritten, and the port and RAM fields filter keystrokes.
 */
package GUI;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.config.ServerSettings;
import lanmetix.lanmetix.GUI.DialogCloser;
import lanmetix.lanmetix.GUI.LibraryStandIn;
import veltavel.global.files.FileUtil;
import veltavel.global.localization.Localization;

/**
 * Opens the settings window as the start window does (attachTo), with the properties and settings
 * files in a temporary folder. A helper thread closes every dialog and records its message.
 */
public class ServerSettingsGUITest {

    /**
     * A ClassRule folder lives for the whole class, so a server.properties written by one test is
     * still there for the others.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Copy-on-write because the closer thread adds messages while the test thread reads them.
     */
    private static final List<Object> shown = new CopyOnWriteArrayList<Object>();
    /**
     * Serves only as the parent passed to attachTo; it is never shown.
     */
    private static final JFrame start = new JFrame();

    @BeforeClass
    public static void setUp() throws Exception {
        Localization.getInstance().loadLanguages();
        // The language file and the language folder both point at the temporary folder.
        Localization.getInstance().start("servertool", new File(tmp.getRoot(), "lang.ini"), tmp.getRoot(), "language", 0);
        ServerSettings.settingsStore = new veltavel.global.settings.server.ServerSettings(new File(tmp.getRoot(), "settings.ini"), "");
        // The closer assumes that component 0 of each dialog's content pane is a JOptionPane; any
        // other layout throws ClassCastException on the closer's thread.
        DialogCloser.start(w -> shown.add(((JOptionPane) w.getContentPane().getComponent(0)).getMessage()));
    }

    private static ServerSettingsGUI open(final ServerSettingsGUI gui) throws Exception {
        // Set before every attach so the window reads and writes the temporary properties file.
        gui.config.serverPropertiesPath = new File(tmp.getRoot(), "server.properties").getPath();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                gui.attachTo(start);
            }
        });
        return gui;
    }

    @Test
    public void savedValuesAreShownWhenTheWindowOpensAgain() throws Exception {
        final ServerSettingsGUI gui = open(new ServerSettingsGUI());
        // The file is created at the customJarPath of a fresh ServerSettings; with it present, the
        // window is expected to offer three server types.
        File customJar = new File(new ServerSettings().customJarPath);
        customJar.createNewFile();
        try {
            // Attaching the same window twice more checks that repeated attaches leave the type
            // list at three entries.
            open(gui);
            open(gui);
            assertEquals(3, gui.serverTypeBox.getItemCount());
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    gui.maxPlayersSpinner.setValue(2);
                    gui.viewDistanceSlider.setValue(12);
                    gui.portField.setText("25570");
                    gui.ramField.setText("2048");
                    gui.backupsBox.setSelectedIndex(1);
                    gui.serverTypeBox.setSelectedIndex(2);
                    LibraryStandIn.button(gui, SaveSettingsListener.class).doClick();
                }
            });
            // Only the RAM change shows a notice; the saved notice is up until the timer hides it.
            assertEquals("[ramNotice]", shown.toString().replace(Localization.getInstance().translate("ramNotice"), "ramNotice"));
            assertEquals(true, gui.statusLabel.isVisible());
            // Waits up to about ten seconds, 100 checks 100 ms apart, for the timer to hide the
            // saved notice.
            for (int i = 0; i < 100 && gui.statusLabel.isVisible(); i++) {
                Thread.sleep(100);
            }
            assertEquals(false, gui.statusLabel.isVisible());

            // A new window reads the saved values back from the settings and the properties file.
            ServerSettingsGUI reopened = open(new ServerSettingsGUI());
            assertEquals(2, reopened.maxPlayersSpinner.getValue());
            assertEquals(12, reopened.viewDistanceSlider.getValue());
            assertEquals("25570", reopened.portField.getText());
            assertEquals("2048", reopened.ramField.getText());
            assertEquals(1, reopened.backupsBox.getSelectedIndex());
            assertEquals(2, reopened.serverTypeBox.getSelectedIndex());
            assertEquals("25570", FileUtil.readProperty(reopened.config.serverPropertiesPath, "server-port"));
        } finally {
            // Removed so the other tests run without a custom jar.
            customJar.delete();
        }
    }

    @Test
    public void valuesThatAreNotNumbersAreRewrittenWhenTheWindowOpens() throws Exception {
        String properties = new File(tmp.getRoot(), "server.properties").getPath();
        FileUtil.writeProperty(properties, "view-distance", "far");
        FileUtil.writeProperty(properties, "difficulty", "hard");
        FileUtil.writeProperty(properties, "max-players", "many");
        ServerSettingsGUI gui = open(new ServerSettingsGUI());
        // A view distance of "far" is not a number, and the slider shows 10 instead.
        assertEquals(10, gui.viewDistanceSlider.getValue());
        // "hard" is rewritten in the file as "0".
        assertEquals("0", FileUtil.readProperty(properties, "difficulty"));
        // The non-numeric player count is replaced in the file with whatever the spinner shows.
        assertEquals(gui.maxPlayersSpinner.getValue().toString(), FileUtil.readProperty(properties, "max-players"));
    }

    /**
     * Simulates one keystroke as a keyboard sends it: pressed, then typed only when the key has a
     * character, then released. The field's key handling sees each event.
     */
    private static void key(JTextField field, int code, char c) {
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, code, c));
        if (c != KeyEvent.CHAR_UNDEFINED) {
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
        }
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, code, c));
    }

    @Test
    public void portAndRamRefuseLettersAndKeepArrowsAndDelete() throws Exception {
        final ServerSettingsGUI gui = open(new ServerSettingsGUI());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                LibraryStandIn.button(gui, AdvancedTabListener.class).doClick();
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                gui.portField.setText("");
                for (char c : "2556".toCharArray()) {
                    // Maps a digit to its key code: '5' gives VK_0 + 5, which is VK_5.
                    key(gui.portField, KeyEvent.VK_0 + c - '0', c);
                }
                // Worked trace: "2556" has the caret at 4, and LEFT moves it to 3. The 'a' is
                // refused. Typing '5' gives "25556" with the caret at 4. DELETE removes the '6'
                // after the caret, which leaves "2555".
                key(gui.portField, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
                key(gui.portField, KeyEvent.VK_A, 'a');
                key(gui.portField, KeyEvent.VK_5, '5');
                key(gui.portField, KeyEvent.VK_DELETE, (char) 127);
                gui.ramField.setText("1024");
                // A letter in the RAM field is refused, so "1024" stays.
                key(gui.ramField, KeyEvent.VK_X, 'x');
            }
        });
        assertEquals("2555", gui.portField.getText());
        assertEquals("1024", gui.ramField.getText());
    }
}
