/*
 * Swing login window for the map library. The constructor builds the components with untranslated
 * key texts, wires their events through small listener classes to the package-private handler
 * methods, and lays them out with GroupLayout; initContent then translates every text. login()
 * runs a LoginTask thread with a daemon Timer holding a LoginTimeoutTask as its time limit, and
 * finishLogin or showError end the attempt, cancel that timer and update the window on the event
 * thread. The volatile finished flag is shared with the timeout task. Called through open(), the
 * frame hides on close and passes control to StartGUI afterwards instead of opening the map
 * window.
 */
package lanmetix.lanmetix.GUI;

import GUI.StartGUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Timer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import lanmetix.config.LauncherPaths;
import lanmetix.tasks.LoginTask;
import veltavel.global.BuildInfo;
import veltavel.global.files.FileUtil;
import veltavel.global.localization.Localization;

/**
 * GUI for the login to the map library. Standalone, a successful login opens the map window;
 * embedded in the server tool (open), it shows the screen the login was asked for.
 */
public class GUILogin extends LanmeTixBaseFrame {

    /** Milliseconds a login may take before LoginTimeoutTask ends it. */
    private static final long LOGIN_TIMEOUT = 15000;

    /**
     * Builds the login frame. Texts set here are keys; initContent passes them through
     * Localization.
     */
    public GUILogin() {
        // Every component is created before any listener, text or layout below refers to it.
        contentPanel = new JPanel();
        usernameLabel = new JLabel();
        usernameField = new JTextField();
        passwordLabel = new JLabel();
        passwordField = new JPasswordField();
        forgotPasswordLabel = new JLabel();
        // A single space rather than an empty string gives the label one line of height, so the
        // frame does not grow when the first message appears.
        statusLabel = new JLabel(" ");
        loginButton = new JButton();
        signUpButton = new JButton();
        menuBar = new JMenuBar();
        settingsMenu = new JMenu();
        changeServerItem = new JMenuItem();

        // Standalone, closing the window ends the JVM; open() switches this to hiding.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("LogInToMapLibrary");
        setResizable(false);

        contentPanel.setBackground(new Color(178, 196, 211));
        // initContent casts this border to TitledBorder to retitle it, so it must stay a
        // TitledBorder; style 1 is Font.BOLD.
        contentPanel.setBorder(BorderFactory.createTitledBorder(null, "MapLibrary", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 14)));
        // Enter in either field, or on the panel, logs in.
        contentPanel.addKeyListener(new LoginKeyReleaseListener(this));
        usernameField.addKeyListener(new LoginKeyReleaseListener(this));
        passwordField.addKeyListener(new LoginKeyReleaseListener(this));
        usernameLabel.setFont(new Font("sansserif", 1, 12));
        usernameLabel.setText("Username");
        passwordLabel.setFont(new Font("sansserif", 1, 12));
        passwordLabel.setText("Password");
        // The label works as the "forgot password" link.
        forgotPasswordLabel.setForeground(Color.BLUE);
        forgotPasswordLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        forgotPasswordLabel.setText("ForgotPassword");
        // The label has no action of its own, so a mouse listener holding this frame handles the
        // click.
        forgotPasswordLabel.addMouseListener(new LoginMouseClickListener(this));
        statusLabel.setForeground(new Color(160, 0, 0));
        // Style 0 is Font.PLAIN.
        loginButton.setFont(new Font("Arial", 0, 12));
        // getResource gives null for a missing image and ImageIcon then fails, so these icons must
        // be on the classpath for the frame to be built.
        loginButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/server_go.png"))); // NOI18N
        loginButton.setText("LogIn");
        loginButton.addActionListener(new LoginLogInListener(this));
        signUpButton.setFont(new Font("Arial", 0, 12));
        signUpButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/group.png"))); // NOI18N
        signUpButton.setText("SignUp");
        signUpButton.addActionListener(new LoginSignUpListener(this));

        settingsMenu.setText("Settings");
        changeServerItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/server_link.png"))); // NOI18N
        changeServerItem.setText("ChangeServer");
        changeServerItem.addActionListener(new LoginChangeServerListener(this));
        settingsMenu.add(changeServerItem);
        menuBar.add(settingsMenu);
        setJMenuBar(menuBar);

        // Horizontally the panel keeps 22 px margins on both sides, the username field prefers 300
        // px and may stretch, and both buttons stretch to share one row.
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(usernameLabel)
                    .addComponent(usernameField, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(passwordLabel)
                    .addComponent(passwordField)
                    .addComponent(forgotPasswordLabel)
                    .addComponent(statusLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addComponent(loginButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(signUpButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGap(22, 22, 22))
        );
        // Vertically the rows stack top to bottom, with both buttons fixed at 40 px and aligned on
        // their baselines.
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(usernameLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(usernameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(passwordLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(forgotPasswordLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statusLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(loginButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                    .addComponent(signUpButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The outer layout only wraps the panel in container gaps, so the panel fills the frame.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // pack runs first so the size is known before placing; the root pane is not yet showing,
        // so Swing centres the window on the screen.
        pack();
        setLocationRelativeTo(getRootPane());
        // Matches the panel colour so the gaps around the panel blend in.
        getContentPane().setBackground(new Color(178, 196, 211));
        // The accessible names keep the keys, so initContent can translate again on a language
        // change.
        usernameLabel.getAccessibleContext().setAccessibleName("Username");
        passwordLabel.getAccessibleContext().setAccessibleName("Password");
        forgotPasswordLabel.getAccessibleContext().setAccessibleName("ForgotPassword");
        loginButton.getAccessibleContext().setAccessibleName("LogIn");
        signUpButton.getAccessibleContext().setAccessibleName("SignUp");
        settingsMenu.getAccessibleContext().setAccessibleName("Settings");
        changeServerItem.getAccessibleContext().setAccessibleName("ChangeServer");
    }

    @Override
    public final String getIconPath() {
        // Fixed classpath path of this frame's icon; the method is final, so subclasses keep it.
        return "/aldaren/images/key.png";
    }

    @Override
    public void initContent() {
        Localization l = Localization.getInstance();
        setTitle(l.translate("LogInToMapLibrary"));
        ((TitledBorder) contentPanel.getBorder()).setTitle(l.translate("MapLibrary"));
        l.translateLabel(usernameLabel);
        l.translateLabel(passwordLabel);
        l.translateLabel(forgotPasswordLabel);
        l.translateButton(loginButton);
        l.translateButton(signUpButton);
        l.translateMenu(settingsMenu);
        l.translateMenuItem(changeServerItem);
        // Translated texts can differ in length from the keys, so the frame is resized to fit
        // them.
        pack();
    }

    /**
     * Opens the login embedded in the server tool, beside parent. After a successful login
     * startGUI shows screen mode.
     */
    public final void open(StartGUI parent, StartGUI startGUI, int mode) {
        // finishLogin reads these two values, and a non-null startGUI makes it show that screen
        // instead of opening a new map window.
        this.startGUI = startGUI;
        this.mode = mode;
        // Clears any message left from an earlier attempt.
        statusLabel.setText(" ");
        // Embedded, closing the login only hides it.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        attachTo(parent);
    }

    /**
     * The username typed in the login window.
     */
    @Override
    public final String getName() {
        // The field is null until the constructor assigns it, for example while the superclass
        // constructor runs, so the component name is used then; otherwise "  bob " gives "bob".
        return usernameField == null ? super.getName() : usernameField.getText().trim();
    }

    public final String getPassword() {
        // Builds a new String from the field's char array on each call.
        return new String(passwordField.getPassword());
    }

    /**
     * The password field always holds the typed plain password, so WorldEntry hashes it.
     */
    public final boolean isPasswordEntered() {
        return false;
    }

    /**
     * Starts a LoginTask unless one is running, with a LoginTimeoutTask as its time limit.
     */
    private void login() {
        // The button is disabled during a login, but Enter still reaches login(), so a live thread
        // makes this call do nothing.
        if (loginThread != null && loginThread.isAlive()) {
            return;
        }
        // Cleared before the timer is scheduled, so the timeout task sees a running login.
        finished = false;
        loginButton.setEnabled(false);
        statusLabel.setText(Localization.getInstance().translate("LoggingIn"));
        loginThread = new LoginTask(this);
        // A daemon timer does not keep the JVM alive; each attempt gets a new one, and finishLogin
        // or showError cancels it.
        timeoutTimer = new Timer(true);
        // With LOGIN_TIMEOUT at 15000, the task fires 15 s after this call unless it is cancelled
        // first.
        timeoutTimer.schedule(new LoginTimeoutTask(this), LOGIN_TIMEOUT);
        // The thread starts last so that timeoutTimer is already assigned when LoginTask calls
        // finishLogin, which cancels it without a null check.
        loginThread.start();
    }

    /**
     * Called by LoginTask once the credentials are stored: hides the login and opens the map
     * window, or embedded, the screen the login was asked for.
     */
    public final void finishLogin() {
        // Set before the cancel, so a timeout task that is already running sees the login as
        // finished.
        finished = true;
        timeoutTimer.cancel();
        // Called on the LoginTask thread, so all Swing changes are queued to the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                loginButton.setEnabled(true);
                statusLabel.setText(" ");
                // Empties the password so it is not still in the field when the window is shown
                // again.
                passwordField.setText("");
                setVisible(false);
                // startGUI is set only by open(), so a null value means the standalone case.
                if (startGUI == null) {
                    new GUILanmeTix().setVisible(true);
                } else {
                    startGUI.showScreen(mode, 0);
                }
            }
        });
    }

    /**
     * Ends the login attempt and shows why in the window.
     */
    public final void showError(final String message) {
        finished = true;
        // timeoutTimer stays null until login() has run once, so an error reported before any
        // attempt must not cancel it.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // message is a key and is translated here; the 250 px HTML div wraps long texts
                // instead of widening the frame.
                statusLabel.setText("<html><div style='width: 250px'>" + Localization.getInstance().translate(message) + "</div></html>");
                loginButton.setEnabled(true);
                // Re-packs so the frame grows to the height of the wrapped message.
                pack();
            }
        });
    }

    /**
     * Called by the login button's listener.
     */
    void btnLogIn_actionPerformed(ActionEvent e) {
        login();
    }

    void pnlMain_keyReleased(KeyEvent e) {
        // Only Enter starts a login; all other released keys are ignored.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            login();
        }
    }

    /**
     * The "forgot password" link opens the accounts page of this edition.
     */
    void txtPassword_mouseClicked(MouseEvent e) {
        LauncherPaths paths = LauncherPaths.getInstance();
        // The forgot-password URL depends on whether the build is the classroom or the premium
        // edition.
        FileUtil.openUrl(BuildInfo.isClassroom() ? paths.forgotClassroomUrl : paths.forgotPremiumUrl);
    }

    void btnSignUp_actionPerformed(ActionEvent e) {
        // Sign-up opens the general accounts URL.
        FileUtil.openUrl(LauncherPaths.getInstance().accountsUrl);
    }

    void mnuChangeServer_actionPerformed(ActionEvent e) {
        // Passes this frame as the dialog's parent so the dialog sits over the login.
        changeServer(this);
    }

    /**
     * Asks for the map library server's address and stores it; a blank address brings back the
     * default hosts. Cancel changes nothing.
     */
    public static void changeServer(Component parent) {
        Localization l = Localization.getInstance();
        // The dialog starts with the current server filled in and returns null when cancelled,
        // which the check below uses to leave the setting unchanged.
        Object server = JOptionPane.showInputDialog(parent, l.translate("ChangeServerMessage"), l.translate("ChangeServer"),
                JOptionPane.QUESTION_MESSAGE, null, null, LauncherPaths.getInstance().getServer());
        if (server != null) {
            // The returned value is stored as its toString text.
            LauncherPaths.getInstance().setServer(server.toString());
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Uses Nimbus only if it is installed; otherwise the default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (Exception ex) {
            // A failure to set the look and feel is only logged, and the form is still created.
            Logger.getLogger(GUILogin.class.getName()).log(Level.SEVERE, null, ex);
        }
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new LoginLauncher());
    }

    /** False while a login runs; LoginTimeoutTask acts only then. */
    volatile boolean finished = true;
    /**
     * Holds the last started task; login() checks isAlive on it to refuse a second run.
     */
    LoginTask loginThread;
    /**
     * A new timer is created per attempt, and only the last one is kept here.
     */
    private Timer timeoutTimer;
    /** The screen StartGUI shows after an embedded login. */
    private int mode;
    // Variables declaration
    private JPanel contentPanel;
    private JLabel usernameLabel;
    /**
     * Package-private, like passwordField and statusLabel, so classes in this package can use the
     * fields directly.
     */
    JTextField usernameField;
    private JLabel passwordLabel;
    JPasswordField passwordField;
    private JLabel forgotPasswordLabel;
    JLabel statusLabel;
    private JButton loginButton;
    private JButton signUpButton;
    private JMenuBar menuBar;
    private JMenu settingsMenu;
    private JMenuItem changeServerItem;
    // End of variables declaration
}
