package lanmetix.lanmetix.GUI;

import static lanmetix.lanmetix.GUI.LibraryStandIn.button;
import static lanmetix.lanmetix.GUI.LibraryStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import lanmetix.config.CredentialStore;
import lanmetix.config.LauncherPaths;
import lanmetix.lanmetix.main;

/**
 * Logs in through the login window (LoginTask, WorldEntry) against the library stand-in server,
 * started as a child java process on a free port and reached through the change-server setting,
 * and leaves the map window through its menus. A helper thread types the address to change to
 * into the change-server question and presses OK.
 */
public class GUILoginTest {

    private static volatile String typed;

    @BeforeClass
    public static void startServer() throws Exception {
        LibraryStandIn.start();
        DialogCloser.start(GUILoginTest::typeAndPressOk);
    }

    @AfterClass
    public static void stopServer() {
        LibraryStandIn.stop();
    }

    @Test
    public void rightPasswordStoresTheLoginAndOpensTheMapWindow() throws Exception {
        List<Window> before = Arrays.asList(Window.getWindows());
        GUILogin login = logIn(newLogin(), "teacher", "library", false);
        assertEquals("teacher", CredentialStore.getInstance().getUsername());
        assertFalse(login.isVisible());
        assertTrue(opened(GUILanmeTix.class, before) != null);
    }

    @Test
    public void wrongPasswordAndEmptyFieldsShowTheirMessages() throws Exception {
        GUILogin login = logIn(newLogin(), "teacher", "wrong", false);
        assertTrue(login.statusLabel.getText(), login.statusLabel.getText().contains("Login was not succesfull"));
        assertTrue(login.isVisible());
        // Enter in the password field logs in as the button does.
        assertTrue(logIn(newLogin(), "", "library", true).statusLabel.getText().contains("Username or password was empty"));
        assertTrue(CredentialStore.getInstance().needsCredentials());
    }

    @Test
    public void mapWindowLogsOutAndChangesTheServerOfTheNextLogin() throws Exception {
        GUILanmeTix map = LibraryStandIn.openMapWindow();
        String server = LauncherPaths.getInstance().getServer();
        ServerSocket closed = new ServerSocket(0);
        typed = "http://127.0.0.1:" + closed.getLocalPort();
        closed.close();
        click(button(map, LanmeTixChangeServerListener.class));
        assertEquals(typed, LauncherPaths.getInstance().getServer());

        List<Window> before = Arrays.asList(Window.getWindows());
        click(button(map, LanmeTixLogOutListener.class));
        assertTrue(CredentialStore.getInstance().needsCredentials());
        assertFalse(map.isVisible());
        GUILogin login = (GUILogin) opened(GUILogin.class, before);
        assertTrue(logIn(login, "teacher", "library", false).statusLabel.getText().contains("Login was not succesfull"));

        // Back to the stand-in from the login window's own menu: the next login goes through.
        typed = server;
        click(button(login, LoginChangeServerListener.class));
        logIn(login, "teacher", "library", false);
        assertFalse(login.isVisible());
        assertFalse(CredentialStore.getInstance().needsCredentials());
    }

    @Test
    public void aLockFileThatCannotBeMadeIsNoOtherInstance() throws Exception {
        File lock = new File("maptool.lock");
        lock.mkdir();
        try {
            List<Window> before = Arrays.asList(Window.getWindows());
            main.main(new String[0]);
            assertTrue(opened(GUILogin.class, before) != null);
        } finally {
            lock.delete();
        }
    }

    private static GUILogin newLogin() throws Exception {
        CredentialStore.getInstance().clearCredentials();
        final GUILogin[] login = new GUILogin[1];
        SwingUtilities.invokeAndWait(() -> {
            login[0] = new GUILogin();
            login[0].initContent();
            login[0].setVisible(true);
        });
        return login[0];
    }

    /** Types the username and password and presses the login button, or Enter in the password field. */
    private static GUILogin logIn(GUILogin login, String username, String password, boolean enter) throws Exception {
        login.usernameField.setText(username);
        login.passwordField.setText(password);
        if (enter) {
            SwingUtilities.invokeAndWait(() -> login.passwordField.dispatchEvent(
                    new KeyEvent(login.passwordField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n')));
        } else {
            click(button(login, LoginLogInListener.class));
        }
        login.loginThread.join();
        // Lets the window show what the task handed it.
        SwingUtilities.invokeAndWait(() -> { });
        return login;
    }

    /** The showing window of this class that is not one of the windows before, waited for. */
    private static Window opened(Class<?> type, List<Window> before) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && !before.contains(w)) {
                    return w;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Types the address to change to into the question and presses its OK button. */
    private static void typeAndPressOk(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField) {
                ((JTextField) child).setText(typed);
            } else if (child instanceof AbstractButton
                    && UIManager.getString("OptionPane.okButtonText").equals(((AbstractButton) child).getText())) {
                ((AbstractButton) child).doClick();
            } else if (child instanceof Container) {
                typeAndPressOk((Container) child);
            }
        }
    }
}
