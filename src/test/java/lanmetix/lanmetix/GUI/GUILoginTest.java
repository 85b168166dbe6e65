package lanmetix.lanmetix.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import lanmetix.config.CredentialStore;

/**
 * Logs in through the login window (LoginTask, WorldEntry) against the library stand-in server,
 * started as a child java process on a free port and reached through the change-server setting.
 */
public class GUILoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LibraryStandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        LibraryStandIn.stop();
    }

    @Test
    public void rightPasswordStoresTheLoginAndOpensTheMapWindow() throws Exception {
        GUILogin login = logIn("teacher", "library");
        assertEquals("teacher", CredentialStore.getInstance().getUsername());
        assertFalse(login.isVisible());
        boolean mapWindowShown = false;
        for (Window w : Window.getWindows()) {
            mapWindowShown |= w instanceof GUILanmeTix && w.isShowing();
        }
        assertTrue(mapWindowShown);
    }

    @Test
    public void wrongPasswordAndEmptyFieldsShowTheirMessages() throws Exception {
        GUILogin login = logIn("teacher", "wrong");
        assertTrue(login.statusLabel.getText(), login.statusLabel.getText().contains("Login was not succesfull"));
        assertTrue(login.isVisible());
        assertTrue(logIn("", "library").statusLabel.getText().contains("Username or password was empty"));
        assertTrue(CredentialStore.getInstance().needsCredentials());
    }

    private static GUILogin logIn(String username, String password) throws Exception {
        CredentialStore.getInstance().clearCredentials();
        GUILogin login = new GUILogin();
        login.initContent();
        login.setVisible(true);
        login.usernameField.setText(username);
        login.passwordField.setText(password);
        login.btnLogIn_actionPerformed(null);
        login.loginThread.join();
        // Lets the window show what the task handed it.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        return login;
    }
}
