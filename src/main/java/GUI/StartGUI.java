/*
 * Builds and runs the launcher window: a column of buttons and a menu bar whose actions either
 * start a server world directly or hand over to one of several secondary windows. showScreen is
 * the one switch between those windows: it highlights the matching button, shows or attaches the
 * wanted window and hides most of the others, several of which are created on first use and cached
 * in fields. The constructor lays out the components, creates the shared secondary windows, places
 * and translates the frame, asks for a teacher password when none is stored, adds a system tray
 * icon when the platform supports one, and finally hides the buttons and menus that the settings
 * file switches off. Closing the window and the Close menu item both go through exitApplication,
 * which asks before quitting while downloads are pending. A language change re-runs initContent on
 * this frame and on the other windows.
 */
package GUI;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import app.config.ServerPaths;
import app.config.ServerSettings;
import app.support.LookAndFeelInitializer;
import lanmetix.config.CredentialStore;
import lanmetix.lanmetix.GUI.GUICreateWorldTemplate;
import lanmetix.lanmetix.GUI.GUILogin;
import lanmetix.lanmetix.GUI.GUIMapInfo;
import lanmetix.lanmetix.GUI.GUILanmeTix;
import lanmetix.table.filter.DialogUtils;
import veltavel.global.AppStarter;
import veltavel.global.BuildInfo;
import veltavel.global.files.FileUtil;
import veltavel.global.icons.IconLoader;
import veltavel.global.language.LauncherFrame;
import veltavel.global.language.Language;
import veltavel.global.localization.Localization;
import aldaren.WizardController;

/**
 * Main launcher frame; it is also its own WindowListener, so that closing the window goes through
 * the exit confirmation.
 */
public class StartGUI extends LauncherFrame implements WindowListener{

    /**
     * Supplies currentDirPath to the two folder-opening menu items.
     */
    ServerSettings appPaths;
    
    /**
     * Wizard window used for screens 2 and 3 and by the direct launch buttons; it is assigned in
     * the constructor and never replaced, and its controller backs getWizardController and the
     * saved-world refresh.
     */
    AldaRenGUI aldaRen;
    /**
     * Settings window attached for screen 7 and re-translated on a language change; it is created
     * in the constructor.
     */
    private ServerSettingsGUI serverSettings;
    private LookAndFeelInitializer rootPaneHelper;
    /**
     * Map share window, linked back to this frame through its startGUI field; its client supplies
     * the download queue, the template tables and the transfers view.
     */
    private GUILanmeTix lanmeTix;
    /**
     * Last value passed to setMode: 1 to 4 each bold one button, and any other value, including
     * this initial 0, leaves all four plain.
     */
    private int selectedMode = 0;
    /**
     * Created by getLoginGUI on first use and may stay null, so selectLanguage checks it before
     * translating.
     */
    private GUILogin loginGUI;
    /**
     * Cached form that the other screens hide; screen 8 replaces it with a fresh instance each
     * time.
     */
    private GUICreateWorldTemplate createWorldTemplate;
    /**
     * Used only inside the SystemTray.isSupported() branch, where it is non-null.
     */
    private final TrayIcon trayIcon;
    /**
     * Map info window for screen 9, created once and reused; the other screens do not hide it.
     */
    private GUIMapInfo mapInfo;
    /**
     * Each of the six main buttons can be hidden through its own disable-servertool-button key in
     * the settings file.
     */
    private JButton lastPlayedButton;
    private JButton onlineTemplatesButton;
    /**
     * Public, like statusLabel, so code outside this class can reach it directly.
     */
    public JButton savedWorldButton;
    private JButton localTemplateButton;
    private JButton newWorldButton;
    private JButton tutorialButton;
    private JMenuBar menuBar;
    private JPanel footerPanel;
    public JLabel statusLabel;
    private JLabel familiarPlayersLabel;
    private JLabel newPlayersLabel;
    /**
     * Its items are added by Language.populateMenu in the constructor, not here.
     */
    private JMenu languageMenu;
    private JMenu fileMenu;
    private JMenu openMenu;
    private JMenu settingsMenu;
    private JMenuItem aboutItem;
    private JMenuItem changePasswordItem;
    private JMenuItem closeItem;
    private JMenuItem openMapsItem;
    private JMenuItem openToolFolderItem;
    private JMenuItem refreshTemplatesItem;
    private JMenuItem refreshWorldsItem;
    private JMenuItem serverSettingsItem;


    /**
     * Creates every component first, then configures and lays them out, then builds the secondary
     * windows. Order matters: pack runs before the frame is positioned, so its size is known, and
     * the close operation switches to DO_NOTHING_ON_CLOSE only after the window listener is
     * registered.
     */
    public StartGUI() {
        newWorldButton = new JButton();
        savedWorldButton = new JButton();
        newPlayersLabel = new JLabel();
        tutorialButton = new JButton();
        familiarPlayersLabel = new JLabel();
        localTemplateButton = new JButton();
        lastPlayedButton = new JButton();
        onlineTemplatesButton = new JButton();
        footerPanel = new JPanel();
        statusLabel = new JLabel();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        aboutItem = new JMenuItem();
        closeItem = new JMenuItem();
        openMenu = new JMenu();
        openToolFolderItem = new JMenuItem();
        openMapsItem = new JMenuItem();
        settingsMenu = new JMenu();
        serverSettingsItem = new JMenuItem();
        changePasswordItem = new JMenuItem();
        refreshTemplatesItem = new JMenuItem();
        refreshWorldsItem = new JMenuItem();
        languageMenu = new JMenu();

        // Temporary close behaviour, replaced further down once the listener that asks before
        // exiting is in place.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("MinecraftEdu Server Tool");
        setForeground(Color.white);
        // With setResizable(false), this pins the frame's size; pack below sizes the frame to its
        // layout, and Window raises any size below this minimum to 392 by 603.
        setMinimumSize(new Dimension(392, 603));
        setResizable(false);

        newWorldButton.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/picture_add.png")));
        // Key-like placeholder text; initContent, called later in the constructor, passes the
        // button to Localization.translateButton.
        newWorldButton.setText("CreateNewWorldArrow");
        newWorldButton.setActionCommand("Start server with random world");
        // Every button and menu listener is built with this frame as its only argument.
        newWorldButton.addActionListener(new CreateNewWorldListener(this));

        savedWorldButton.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/picture_save.png")));
        savedWorldButton.setText("SelectSavedWorldArrow");
        savedWorldButton.addActionListener(new SavedWorldListener(this));

        newPlayersLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
        newPlayersLabel.setHorizontalAlignment(SwingConstants.CENTER);
        newPlayersLabel.setText("ForNewPlayers");

        tutorialButton.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/admin_kayttajataso.png")));
        tutorialButton.setText("StartTutorialWorldServer");
        tutorialButton.addActionListener(new TutorialListener(this));

        familiarPlayersLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
        familiarPlayersLabel.setHorizontalAlignment(SwingConstants.CENTER);
        familiarPlayersLabel.setText("ForFamiliarPlayers");

        localTemplateButton.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/script_go.png")));
        localTemplateButton.setText("ChooseWorldTemplateArrow");
        localTemplateButton.setActionCommand("Select assignment");
        localTemplateButton.addActionListener(new ChooseTemplateListener(this));

        lastPlayedButton.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/camera_go.png")));
        lastPlayedButton.setText("LoadWorldLastPlayed");
        lastPlayedButton.addActionListener(new LastPlayedListener(this));

        onlineTemplatesButton.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/world_link.png")));
        onlineTemplatesButton.setText("OnlineWorldTemplatesArrow");
        onlineTemplatesButton.addActionListener(new OnlineTemplatesListener(this));

        footerPanel.setBackground(new Color(178, 196, 211));
        footerPanel.setBorder(BorderFactory.createEtchedBorder());

        statusLabel.setBackground(new Color(178, 196, 211));
        statusLabel.setFont(new Font("Tahoma", Font.PLAIN, 9));
        statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // A single space rather than an empty string, so the status line starts with no visible
        // text.
        statusLabel.setText(" ");

        // The footer lets statusLabel stretch to the full width and gives it a preferred height of
        // 23 pixels, which can grow up to Short.MAX_VALUE.
        GroupLayout footerPanelLayout = new GroupLayout(footerPanel);
        footerPanel.setLayout(footerPanelLayout);
        footerPanelLayout.setHorizontalGroup(
            footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(statusLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        footerPanelLayout.setVerticalGroup(
            footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(statusLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
        );

        fileMenu.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/computer.png")));
        fileMenu.setText("File");

        aboutItem.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/application_form.png")));
        aboutItem.setText("AboutProgram");
        aboutItem.addActionListener(new AboutListener(this));

        fileMenu.add(aboutItem);

        closeItem.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/door_open.png")));
        closeItem.setText("CloseProgram");
        closeItem.addActionListener(new CloseListener(this));
 
        fileMenu.add(closeItem);

        menuBar.add(fileMenu);

        openMenu.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/folder_go.png")));
        openMenu.setText("Open");

        openToolFolderItem.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/folder_wrench.png")));
        openToolFolderItem.setText("OpenServerToolFolder");
        openToolFolderItem.addActionListener(new OpenToolFolderListener(this));

        openMenu.add(openToolFolderItem);

        openMapsItem.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/folder_picture.png")));
        openMapsItem.setText("OpenMapsFolder");
        openMapsItem.addActionListener(new OpenMapsListener(this));

        openMenu.add(openMapsItem);

        menuBar.add(openMenu);

        settingsMenu.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/cog.png")));
        settingsMenu.setText("Settings");
        settingsMenu.addActionListener(new SettingsListener(this));

        serverSettingsItem.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/cog_edit.png")));
        serverSettingsItem.setText("ServerSettings");
        serverSettingsItem.addActionListener(new ServerSettingsListener(this));

        settingsMenu.add(serverSettingsItem);

        changePasswordItem.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/user_suit.png")));
        changePasswordItem.setText("ChangeTeacherPassword");
        changePasswordItem.addActionListener(new ChangePasswordListener(this));
        
        settingsMenu.add(changePasswordItem);

        refreshTemplatesItem.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/application_side_expand.png")));
        refreshTemplatesItem.setText("RefreshLocalTemplates");
        refreshTemplatesItem.addActionListener(new RefreshTemplatesListener(this));

        settingsMenu.add(refreshTemplatesItem);

        refreshWorldsItem.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/application_side_expand.png")));
        refreshWorldsItem.setText("RefreshSavedWorlds");
        refreshWorldsItem.addActionListener(new RefreshWorldsListener(this));

        settingsMenu.add(refreshWorldsItem);

        menuBar.add(settingsMenu);

        languageMenu.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/world_edit.png")));
        languageMenu.setText("ChangeLanguage");

        menuBar.add(languageMenu);

        setJMenuBar(menuBar);

        // The labels span the width between container gaps. The six buttons share one parallel
        // group marked non-resizable, which gives them all the group's width, with 255 as the
        // preferred width of the last played and tutorial buttons. That column has a flexible gap
        // on its left (minimum 0, preferred 58) and a fixed 69-pixel gap on its right, and the
        // footer spans the full width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(familiarPlayersLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(newPlayersLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap()
                    )
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 58, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(lastPlayedButton, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
                            .addComponent(localTemplateButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(tutorialButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
                            .addComponent(newWorldButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(savedWorldButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(onlineTemplatesButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(69, 69, 69)
                    )))
            .addComponent(footerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // From top to bottom: new players label, tutorial, familiar players label, new world,
        // saved world, local template and online templates. These buttons are fixed at 47 to 50
        // pixels high with 18-pixel gaps between them. A stretchable gap (preferred 90) then
        // pushes the last played button and the footer to the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addComponent(newPlayersLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tutorialButton, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(familiarPlayersLabel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(newWorldButton, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(savedWorldButton, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(localTemplateButton, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(onlineTemplatesButton, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 90, Short.MAX_VALUE)
                .addComponent(lastPlayedButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(footerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            )
        );

        // Sizes the frame to its layout before setLocationRelativeTo and the screen-width
        // placement below read that size.
        pack();

        // AldaRenGUI receives this frame, which it can use to call back into the launcher.
        aldaRen = new AldaRenGUI(this);

        appPaths = new ServerSettings();

        serverSettings = new ServerSettingsGUI();

        // Applies the look and feel to this frame's root pane.
        rootPaneHelper = new LookAndFeelInitializer(this.getRootPane());
        rootPaneHelper.applyLookAndFeel();
        // The map share window is created here, so lanmeTix is non-null for selectLanguage and every
        // later direct use.
        getLanmeTix();
        // Centres the frame first; only the vertical position from this call survives, because the
        // x coordinate is replaced below.
        setLocationRelativeTo(this.getRootPane());
        Toolkit tk = Toolkit.getDefaultToolkit();
        double x = 0;
        // The left offset depends on screen width: below 1200 pixels it is 1 percent, otherwise 15
        // percent. For example, 1024 gives 10.24, which is cast to 10, and 1920 gives 288.
        if (tk.getScreenSize().width < 1200){
            x = tk.getScreenSize().width * 0.01;
        }
        else{
            x = tk.getScreenSize().width * 0.15;
        }
        setLocation((int)x, this.getLocation().y);
        // The secondary windows start hidden, and showScreen reveals them on demand.
        aldaRen.setVisible(false);
        serverSettings.setVisible(false);
        // Translates the texts and checks the tutorial folder before the password dialog and the
        // tray tooltip use Localization.
        initContent();
        setIconImage(IconLoader.loadIcon("servertool"));
        getContentPane().setBackground(ServerSettings.panelColor);
        // With true, the dialog appears only when no usable password is stored, and it then
        // repeats until a valid one is set.
        promptTeacherPassword(true);
        // Fills the language menu, passing this frame as the LauncherFrame whose selectLanguage is
        // overridden below.
        Language.populateMenu(languageMenu, this);
        
        // The field is final and assigned on every path: null when the system tray is unsupported.
        trayIcon = SystemTray.isSupported() ? new TrayIcon(IconLoader.loadIcon("servertool"), Localization.getInstance().translate("MinecraftEduServerTool")) : null;
        
        // Any exception during tray setup is printed and swallowed, so a tray failure does not
        // stop the window from being built; a failed tray.add is reported on its own, without a
        // stack trace.
        try{
            if (SystemTray.isSupported()) {
                SystemTray tray = SystemTray.getSystemTray();
                Image openImage = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/aldaren/images/application.png"));
                Image settingsImage = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/aldaren/images/cog.png"));
                Image fileTransfersImage = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/aldaren/images/arrow_refresh.png"));
                Image quitImage = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/aldaren/images/cancel.png"));

                TrayOpenListener openListener = new TrayOpenListener(this);
                TrayFileTransfersListener fileTransfersListener = new TrayFileTransfersListener(this);
                TraySettingsListener settingsListener = new TraySettingsListener(this);
                TrayQuitListener quitListener = new TrayQuitListener(this);
                

                ImageIcon openIcon = new ImageIcon(openImage);
                ImageIcon settingsIcon= new ImageIcon(settingsImage);
                ImageIcon fileTransfersIcon = new ImageIcon(fileTransfersImage);
                ImageIcon quitIcon = new ImageIcon(quitImage);

                // The four Swing items below share one popup, which TrayMouseListener receives
                // together with this frame.
                final JPopupMenu popup = new JPopupMenu();

                JMenuItem openItem = new JMenuItem("Open Servertool", openIcon);
                JMenuItem settingsItem = new JMenuItem("Settings", settingsIcon);
                JMenuItem fileTransfersItem = new JMenuItem("File transfers", fileTransfersIcon);
                JMenuItem quitItem = new JMenuItem("Quit", quitIcon);

                openItem.addActionListener(openListener);
                settingsItem.addActionListener(settingsListener);
                fileTransfersItem.addActionListener(fileTransfersListener);
                quitItem.addActionListener(quitListener);

                popup.add(openItem);
                popup.add(settingsItem);
                popup.add(fileTransfersItem);
                popup.add(quitItem);
                
                // Add click listener.
                trayIcon.addMouseListener(new TrayMouseListener(this, popup));

                // Action events on the tray icon go to their own listener, separate from the
                // popup's Open item.
                trayIcon.addActionListener(new TrayIconOpenListener(this));
                
                // Set tray icon size.
                trayIcon.setImageAutoSize(true);
                
                try {
                    tray.add(trayIcon);
                } catch (AWTException e) {
                    System.err.println(Localization.getInstance().translate("ErrorTrayIconAdd"));
                }
            } 
        }
        catch (Exception e){
            System.err.println(Localization.getInstance().translate("ErrorTrayIconAdd"));
            e.printStackTrace();
        }
        // windowClosing and windowClosed both call exitApplication.
        this.addWindowListener(this);
        // With the listener in place, the frame no longer exits on its own: a close quits only
        // when exitApplication's confirmation allows it, and otherwise the window stays open.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        lanmeTix.resetStatus();
        // JFrame.remove forwards to the content pane, so the online templates button is taken out
        // of the window while the field and its listener remain.
        this.remove(onlineTemplatesButton);
        
        // Each disable-servertool key below hides one element when its value parses as true.
        // Boolean.parseBoolean is true only for "true" in any letter case, so a missing key, null
        // or any other text leaves the element shown.
        String setting = "";
        
        setting = FileUtil.readProperty(ServerPaths.settingsFile, "disable-servertool-button-last");
        if (Boolean.parseBoolean(setting)){
            lastPlayedButton.setVisible(false);
        }
        
        setting = FileUtil.readProperty(ServerPaths.settingsFile, "disable-servertool-button-local");
        if (Boolean.parseBoolean(setting)){
            localTemplateButton.setVisible(false);
        }
        
        setting = FileUtil.readProperty(ServerPaths.settingsFile, "disable-servertool-button-new");
        if (Boolean.parseBoolean(setting)){
            newWorldButton.setVisible(false);
        }
        
        setting = FileUtil.readProperty(ServerPaths.settingsFile, "disable-servertool-button-online");
        if (Boolean.parseBoolean(setting)){
            onlineTemplatesButton.setVisible(false);
        }
        
        setting = FileUtil.readProperty(ServerPaths.settingsFile, "disable-servertool-button-saved");
        if (Boolean.parseBoolean(setting)){
            savedWorldButton.setVisible(false);
        }
        
        setting = FileUtil.readProperty(ServerPaths.settingsFile, "disable-servertool-button-tutorial");
        if (Boolean.parseBoolean(setting)){
            tutorialButton.setVisible(false);
        }
        
        // Hiding the menu bar hides every menu at once; the per-menu keys below only make a
        // difference while the bar stays visible.
        setting = FileUtil.readProperty(ServerPaths.settingsFile, "disable-servertool-top-menu");
        if (Boolean.parseBoolean(setting)){
            menuBar.setVisible(false);
        }
        
        setting = FileUtil.readProperty(ServerPaths.settingsFile, "disable-servertool-top-menu-file");
        if (Boolean.parseBoolean(setting)){
            fileMenu.setVisible(false);
        }
        
        setting = FileUtil.readProperty(ServerPaths.settingsFile, "disable-servertool-top-menu-language");
        if (Boolean.parseBoolean(setting)){
            languageMenu.setVisible(false);
        }
        
        setting = FileUtil.readProperty(ServerPaths.settingsFile, "disable-servertool-top-menu-open");
        if (Boolean.parseBoolean(setting)){
            openMenu.setVisible(false);
        }
        
        setting = FileUtil.readProperty(ServerPaths.settingsFile, "disable-servertool-top-menu-settings");
        if (Boolean.parseBoolean(setting)){
            settingsMenu.setVisible(false);
        }
        
        lanmeTix.startGUI = this;
    }
    /**
     * Creates the form on the first call and returns the same instance afterwards, until screen 8
     * replaces it.
     */
    private GUICreateWorldTemplate getCreateWorldTemplate() {
        if (createWorldTemplate == null) {
            createWorldTemplate = new GUICreateWorldTemplate();
        }
        return createWorldTemplate;
    }
    /**
     * Returns the wizard window's controller; aldaRen is set in the constructor, so this works
     * once the frame is built.
     */
    public final WizardController getWizardController() {
        return aldaRen.controller;
    }
    public final AldaRenGUI getAldaRen() {
        return this.aldaRen;
    }
    /**
     * Creates the map share window on the first call and links it back to this frame; later calls
     * return the same instance.
     */
    public final GUILanmeTix getLanmeTix() {
        if (lanmeTix == null) {
            lanmeTix = new GUILanmeTix();
            this.lanmeTix.startGUI = this;
        }
        return lanmeTix;
    }
    /**
     * Bolds one of four buttons: 1 bolds the local template button, 2 new world, 3 saved world and
     * 4 online templates, and the other three are set plain. Any other value, such as 6 after a
     * login redirect, sets all four plain. Each call builds new 12-point Arial fonts.
     */
    public final void setMode(int mode) {
        this.selectedMode = mode;
        if (selectedMode == 1) {
            this.localTemplateButton.setFont(new Font("Arial", Font.BOLD, 12));
            this.newWorldButton.setFont(new Font("Arial", Font.PLAIN, 12));
            this.savedWorldButton.setFont(new Font("Arial", Font.PLAIN, 12));
            this.onlineTemplatesButton.setFont(new Font("Arial", Font.PLAIN, 12));
        } else if (selectedMode == 2) {
            this.localTemplateButton.setFont(new Font("Arial", Font.PLAIN, 12));
            this.newWorldButton.setFont(new Font("Arial", Font.BOLD, 12));
            this.savedWorldButton.setFont(new Font("Arial", Font.PLAIN, 12));
            this.onlineTemplatesButton.setFont(new Font("Arial", Font.PLAIN, 12));
        } else if (selectedMode == 3) {
            this.localTemplateButton.setFont(new Font("Arial", Font.PLAIN, 12));
            this.newWorldButton.setFont(new Font("Arial", Font.PLAIN, 12));
            this.savedWorldButton.setFont(new Font("Arial", Font.BOLD, 12));
            this.onlineTemplatesButton.setFont(new Font("Arial", Font.PLAIN, 12));
        } else if (selectedMode == 4) {
            this.onlineTemplatesButton.setFont(new Font("Arial", Font.BOLD, 12));
            this.localTemplateButton.setFont(new Font("Arial", Font.PLAIN, 12));
            this.newWorldButton.setFont(new Font("Arial", Font.PLAIN, 12));
            this.savedWorldButton.setFont(new Font("Arial", Font.PLAIN, 12));
        } else {
            this.localTemplateButton.setFont(new Font("Arial", Font.PLAIN, 12));
            this.newWorldButton.setFont(new Font("Arial", Font.PLAIN, 12));
            this.savedWorldButton.setFont(new Font("Arial", Font.PLAIN, 12));
            this.onlineTemplatesButton.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        
    }
    /**
     * Creates the login window on first use and reuses it afterwards.
     */
    private GUILogin getLoginGUI() {
        if (loginGUI == null) {
            loginGUI = new GUILogin();
        }
        return loginGUI;
    }
    /**
     * Shows screen number screen, hides the other windows it knows about and returns the frame now
     * in front, or null for an unknown number. Screens 1 and 4 set the map share window's view
     * mode, 2 and 3 open the wizard, 5 is the transfers view, 6 is login, 7 is settings, 8 is a
     * new template form and 9 is map info. mode is passed only to the wizard and to the login
     * window.
     */
    public final JFrame showScreen(int screen, int mode) {
        // The loop runs more than once only for screen 5 while credentials are needed; unknown
        // screens break out of it at once.
        while (true) {
            // Called with the screen number, so the highlighted button follows the screen and not
            // mode.
            this.setMode(screen);
            if (screen == 1) {
                getLanmeTix().setViewMode(this, 1);
                getCreateWorldTemplate().setVisible(false);
                getLanmeTix().getTraffic().setVisible(false);
                aldaRen.setVisible(false);
                getLoginGUI().setVisible(false);
                serverSettings.setVisible(false);
                // Screen 1 leaves the map share window's visibility to setViewMode and hides only
                // its statusLabel.
                getLanmeTix().statusLabel.setVisible(false);
                return getLanmeTix();
            } else if (screen == 4){
                // Screen 4 sets view mode 4, then hides the map share window itself while still
                // returning it, and leaves its statusLabel untouched.
                getLanmeTix().setViewMode(this, 4);
                getCreateWorldTemplate().setVisible(false);
                getLanmeTix().getTraffic().setVisible(false);
                aldaRen.setVisible(false);
                getLoginGUI().setVisible(false);
                serverSettings.setVisible(false);
                getLanmeTix().setVisible(false);
                return getLanmeTix();
            } else if (screen == 2) {
                // Screens 2 and 3 run the same steps; they differ only in the highlighted button
                // and in the mode their callers pass.
                this.aldaRen.openForMode(this, mode);
                getCreateWorldTemplate().setVisible(false);
                getLanmeTix().setVisible(false);
                getLanmeTix().getTraffic().setVisible(false);
                getLoginGUI().setVisible(false);
                serverSettings.setVisible(false);
                getLanmeTix().statusLabel.setVisible(false);
                return aldaRen;
            } else if (screen == 3) {
                this.aldaRen.openForMode(this, mode);
                getCreateWorldTemplate().setVisible(false);
                getLanmeTix().setVisible(false);
                getLanmeTix().getTraffic().setVisible(false);
                getLoginGUI().setVisible(false);
                serverSettings.setVisible(false);
                getLanmeTix().statusLabel.setVisible(false);
                return aldaRen;
            } else if (screen == 6) {
                this.getLoginGUI().open(this, this, mode);
                getCreateWorldTemplate().setVisible(false);
                getLanmeTix().setVisible(false);
                getLanmeTix().getTraffic().setVisible(false);
                this.aldaRen.setVisible(false);
                serverSettings.setVisible(false);
                getLanmeTix().statusLabel.setVisible(false);
                return getLoginGUI();
            } else {
                // Leaves the loop for any screen other than 1 to 6; the checks after the loop
                // handle 7 to 9.
                if (screen != 5) break;
                // Example: screen 5 with no stored credentials becomes screen 6 with mode 5, so
                // the next pass opens the login window with mode 5 instead of the transfers view.
                if (CredentialStore.getInstance().needsCredentials()) {
                    screen = 6;
                    mode = 5;
                } else {
                    // The queue is listed as the map window's transfers button lists it.
                    getLanmeTix().getClient().refreshQueueTable();
                    getLanmeTix().getTraffic().attachTo(this);
                    getCreateWorldTemplate().setVisible(false);
                    getLanmeTix().setVisible(false);
                    this.aldaRen.setVisible(false);
                    getLoginGUI().setVisible(false);
                    serverSettings.setVisible(false);
                    getLanmeTix().statusLabel.setVisible(false);
                    return getLanmeTix().getTraffic();
                }
            }
        }
        // Screens 7 to 9 attach their window to this frame; any value outside 1 to 9 ends in null.
        if (screen == 7) {
            this.serverSettings.attachTo(this);
            getCreateWorldTemplate().setVisible(false);
            getLanmeTix().setVisible(false);
            getLanmeTix().getTraffic().setVisible(false);
            this.aldaRen.setVisible(false);
            getLoginGUI().setVisible(false);
            getLanmeTix().statusLabel.setVisible(false);
            return serverSettings;
        }
        else if (screen == 8){
            // A new form on every call, so earlier input in the form is not kept.
            GUICreateWorldTemplate form = new GUICreateWorldTemplate();
            // Kept as the cached form, so that the other screens hide it.
            createWorldTemplate = form;
            form.attachTo(this);
            serverSettings.setVisible(false);
            getLanmeTix().setVisible(false);
            getLanmeTix().getTraffic().setVisible(false);
            this.aldaRen.setVisible(false);
            getLoginGUI().setVisible(false);
            getLanmeTix().statusLabel.setVisible(false);
            return form;
        }
        else if (screen == 9){
            // Created once; startGUI is set again on every call, before attachTo runs.
            if (mapInfo == null){
                mapInfo = new GUIMapInfo();
            }
            mapInfo.startGUI = this;
            mapInfo.attachTo(this);
            getCreateWorldTemplate().setVisible(false);
            serverSettings.setVisible(false);
            getLanmeTix().setVisible(false);
            getLanmeTix().getTraffic().setVisible(false);
            this.aldaRen.setVisible(false);
            getLoginGUI().setVisible(false);
            getLanmeTix().statusLabel.setVisible(false);
            return mapInfo;
        }
        return null;
    }
    /**
     * Re-applies every translated text on this frame; it runs from the constructor and after each
     * language change. It creates a new ServerSettings only to read tutorialWorldPath.
     */
    @Override
    public final void initContent() {
        
        File tutorialWorld = new File(new ServerSettings().tutorialWorldPath);
        // A missing tutorial folder disables its button and gives it a translated tooltip; nothing
        // in this class enables the button again.
        if (!tutorialWorld.exists()){
            this.tutorialButton.setEnabled(false);
            this.tutorialButton.setToolTipText(Localization.getInstance().translate("TutorialNotFound"));
        }
        
        Localization loc = Localization.getInstance();
        setTitle(AppStarter.getFullTitle());
        loc.translateButton(this.localTemplateButton);
        loc.translateButton(this.newWorldButton);
        loc.translateButton(this.savedWorldButton);
        loc.translateMenuItem(this.openMapsItem);
        loc.translateMenuItem(this.openToolFolderItem);
        loc.translateMenu(this.openMenu);
        loc.translateButton(this.onlineTemplatesButton);
        loc.translateButton(this.tutorialButton);
        // The last played button and the change password item go through the tooltip variants with
        // explicit keys, not through translateButton or translateMenuItem.
        loc.translateButtonTooltip(this.lastPlayedButton, "ClickLastMapPlayed");
        loc.translateMenuItemTooltip(this.changePasswordItem, "ClickThisButtonToView");
        loc.translateLabel(this.newPlayersLabel);
        loc.translateLabel(this.familiarPlayersLabel);
        loc.translateMenu(this.fileMenu);
        loc.translateMenu(this.settingsMenu);
        loc.translateMenu(this.languageMenu);
        loc.translateMenuItem(this.closeItem);
        loc.translateMenuItem(this.aboutItem);
        loc.translateMenuItem(this.serverSettingsItem);
        loc.translateMenuItem(this.refreshTemplatesItem);
        loc.translateMenuItem(this.refreshWorldsItem);
        
        
    }
    /**
     * Switches Localization to the enabled language at index, re-translates this frame and the
     * other windows, and refreshes the client's tables.
     */
    @Override
    public final void selectLanguage(final int index) {
        // The new world and local template buttons are enabled again and their tooltips cleared
        // before the re-translation.
        this.newWorldButton.setEnabled(true);
        this.newWorldButton.setToolTipText(null);
        this.localTemplateButton.setEnabled(true);
        this.localTemplateButton.setToolTipText(null);
        // An index outside the list of enabled languages, or any other failure in setLanguage,
        // falls back to the default language instead of keeping the previous one.
        try {
            Localization.getInstance().setLanguage(Localization.getInstance().getEnabledLanguages().get(index));
        }
        catch (Exception e) {
            Localization.getInstance().setLanguage(Localization.getInstance().getDefaultLanguage());
        }
        this.initContent();
        // The wizard's controller is reloaded before the wizard re-translates itself.
        this.aldaRen.reloadController();
        this.serverSettings.initContent();
        this.lanmeTix.initContent();
        this.aldaRen.initContent();
        // The login window may never have been opened, so it is translated only if it exists.
        if (this.loginGUI != null){
            this.loginGUI.initContent();
        }
        this.getLanmeTix().getTraffic().initContent();
        this.getLanmeTix().getClient().refreshLeftTable();
        // Online templates are skipped while credentials are still needed.
        if (!CredentialStore.getInstance().needsCredentials()) {
            this.getLanmeTix().getClient().refreshOnlineTemplates();
        }
    }
    /**
     * Creates the directory, with any missing parents, when it is absent, then opens it through
     * FileUtil.openFolder.
     */
    public static void ensureFolder(final String path) {
        File dir;
        if (!(dir = new File(path)).exists()) {
            dir.mkdirs();
        }
        FileUtil.openFolder(path);
    }

    
    /**
     * Asks for a teacher password and stores it. With hasToPrompt true it returns at once when a
     * stored password exists, and otherwise repeats until a valid one is entered; with false it
     * always asks, and a cancel or an empty entry ends without any change. A valid password has 4
     * to 14 characters and is not only whitespace: "abc" fails, "abcd" passes.
     */
    private void promptTeacherPassword(boolean hasToPrompt) {
        Localization loc = Localization.getInstance();
        int done = 0;
        String enteredPassword = "";
        int passwordMissing = 0;
        int passwordLength = 0;
        // Only the stored first character and the stored length are read; together they build the
        // masked password shown in the dialog.
        String password = ServerSettings.settingsStore.getPasswordFirstCharacter();
        // A null or non-numeric length makes parseInt throw, and the catch counts it as missing.
        try{
            passwordLength = Integer.parseInt(ServerSettings.settingsStore.getPasswordLength());
        }
        catch (Exception e){
            passwordMissing++;
        }
        if (password == null){
            passwordMissing++;
        }
        // passwordMissing can exceed one, since a null length is counted both here and in the
        // catch above; only whether it is zero matters.
        if (ServerSettings.settingsStore.getPasswordLength() != null){
            if (ServerSettings.settingsStore.getPasswordLength().isEmpty()){
                passwordMissing++;
            }
        }
        else{
            passwordMissing++;
        }
        // Example: a stored first character of k with length 5 gives k****, shown in the
        // change-password dialog.
        if (passwordMissing == 0){
            // Pad the shown password with asterisks up to its stored length
            for (int i = 1; i < passwordLength; i++){
                password += "*";
            }
        }
        // With hasToPrompt true and a complete stored password, nothing is asked.
        if (hasToPrompt && passwordMissing == 0) return;
        while (done == 0){
            // With a stored password the dialog shows the masked current one; without one, it uses
            // the first-time keys. The third argument also differs, true or false.
            if (passwordMissing == 0) enteredPassword = DialogUtils.promptPassword("ChangeTeacherPassword", loc.translate("CurrentPasswordIs") + password + loc.translate("TypeNewPassword"), true);
            else enteredPassword = DialogUtils.promptPassword("SetTeacherPasswordServer", "NoTeacherPasswordSet", false);
            // A cancel or an empty entry ends the loop only when the dialog is optional.
            if (enteredPassword == null || enteredPassword.equals("")){
                if (!hasToPrompt) break;
            }
            // When a password is required, a cancel shows a help message and asks again; an empty
            // string instead falls through to the length check and gets the not-set message.
            if (enteredPassword == null && hasToPrompt){
                DialogUtils.showMessage("MustSetPassword", "HelpMustSetPassword");
                continue;
            }
            // The length is checked on the raw input, so leading and trailing spaces count toward
            // the 4 to 14 bound.
            if (enteredPassword.length() > 3 
                    && enteredPassword.length() < 15 
                    && !enteredPassword.trim().equals("")){
                done = 1;
                break;
            }
            DialogUtils.showMessage("PasswordNotSet", "ProblemSettingPassword");
        }
        // Only a password that passed the check is saved and confirmed.
        if (done != 1) return;
        ServerSettings.settingsStore.setPassword(enteredPassword);
        DialogUtils.showMessage(loc.translate("TeacherPasswordChanged"), loc.translate("ServerTeacherPasswordSet"));
    }

    public static void main(final String[] args) {
        // The window translates itself as it is built, so localization starts first, as in aldaren.Main.
        AppStarter.startLocalization("Server Launcher", "servertool");
        // Hands start-up to StartupRunnable on the event dispatch thread.
        EventQueue.invokeLater(new StartupRunnable());
    }
    /**
     * Returns whether exiting, or continuing, is allowed. It asks only when the client's download
     * queue is non-empty, or when a current download exists whose progress is neither 103 nor 203.
     * A dialog answer of 0 allows, and any other answer refuses; with nothing pending it returns
     * true without asking.
     */
    public final boolean confirmExit(final boolean quit) {
        // quit changes only the word appended to the translated warning, Exit or Continue, which
        // is followed by a question mark.
        final String message = Localization.getInstance().translate("TransfersInProgress") + " " + (quit ? Localization.getInstance().translate("Exit") : Localization.getInstance().translate("Continue")) + "?";
        int selectedOption = -1;
        // Any queued download triggers the question, whatever the state of the current one.
        if (this.getLanmeTix().getClient().getDownloadQueue().size() > 0) {
            selectedOption = DialogUtils.askYesNo("Warning", message);
            if (selectedOption == 0) {
                return true;
            }
            else {
                return false;
            }
        }
        // A current download whose progress is 103 or 203 does not trigger the question.
        if (this.getLanmeTix().getClient().getCurrentDownload() != null && (this.getLanmeTix().getClient().getCurrentDownload().getProgress() != 103 && this.getLanmeTix().getClient().getCurrentDownload().getProgress() != 203)) {
            selectedOption = DialogUtils.askYesNo("Warning", message);
            if (selectedOption == 0) {
                return true;
            }
            else {
                return false;
            }
        }
        return true;
    }
    /**
     * Ends the JVM with status 0 only when confirmExit allows it.
     */
    public final void exitApplication() {
        if (this.confirmExit(true)) {
            System.exit(0);
        }
    }

    @Override
    public void windowOpened(WindowEvent we) {
        
    }

    @Override
    public void windowClosing(WindowEvent we) {
        this.exitApplication();
    }

    @Override
    public void windowClosed(WindowEvent we) {
        this.exitApplication();
    }

    @Override
    public void windowIconified(WindowEvent we) {
        
    }

    @Override
    public void windowDeiconified(WindowEvent we) {
        
    }

    @Override
    public void windowActivated(WindowEvent we) {
        
    }

    @Override
    public void windowDeactivated(WindowEvent we) {
        
    }

    /**
     * Opens the wizard as screen 2 with mode 4, then hides its saved-world panel after openForMode
     * has run.
     */
    void newWorldButtonActionPerformed(ActionEvent evt) {
        showScreen(2, 4);
        aldaRen.savedWorldPanel.setVisible(false);
    }

    /**
     * Same wizard, as screen 3 with mode 3, but with the saved-world panel shown.
     */
    void savedWorldButtonActionPerformed(ActionEvent evt) {
        showScreen(3, 3);
        aldaRen.savedWorldPanel.setVisible(true);
    }

    /**
     * Launches directly, without showScreen, passing 1 and the EduWorldSettings.ini file inside
     * the tutorial folder; initContent disables this button when that folder is missing.
     */
    void tutorialButtonActionPerformed(ActionEvent evt) {
        WizardController.launch(1, new ServerSettings().tutorialWorldPath + "/EduWorldSettings.ini", aldaRen);
    }

    void localTemplateButtonActionPerformed(ActionEvent evt) {
        showScreen(1, 0);
    }

    /**
     * Launches directly with 0 and an empty path, bypassing showScreen.
     */
    void lastPlayedButtonActionPerformed(ActionEvent evt) {
        WizardController.launch(0, "", aldaRen);
    }

    /**
     * Screen 4 sets the map share window's view mode and bolds this button.
     */
    void onlineTemplatesButtonActionPerformed(ActionEvent evt) {
        showScreen(4, 0);
    }

    /**
     * The dialog title joins the translated AboutServerToolVersion text with the version and build
     * number; the body is HTML with the version, build date and build number.
     */
    void aboutItemActionPerformed(ActionEvent evt) {
        String text = "<html>MinecraftEdu Server Tool by Sample Studio Inc.<br>Code, Design and implementation: Jane Doe<br>Version: "
                + BuildInfo.getVersion() + " (" + BuildInfo.getBuildDate() + ", "
                + BuildInfo.getBuildNumber() + ")" + "</html>";
        Localization loc = Localization.getInstance();
        DialogUtils.showMessage(loc.translate("AboutServerToolVersion") + BuildInfo.getVersion() + " (" + BuildInfo.getBuildNumber() + ")",
                text);
    }

    /**
     * Goes through the same confirmation as closing the window.
     */
    void closeItemActionPerformed(ActionEvent evt) {
        exitApplication();
    }

    /**
     * Creates the tool folder if it is missing, then opens it.
     */
    void openToolFolderItemActionPerformed(ActionEvent evt) {
        ensureFolder(appPaths.currentDirPath);
    }

    void openMapsItemActionPerformed(ActionEvent evt) {
        // The folder name is appended without a separator, so currentDirPath must end with one.
        ensureFolder(appPaths.currentDirPath + "worlds/");
    }

    void settingsMenuActionPerformed(ActionEvent evt) {
    }

    /**
     * Attaches the settings window to this frame as screen 7.
     */
    void serverSettingsItemActionPerformed(ActionEvent evt) {
        showScreen(7, 0);
    }

    /**
     * With false, the dialog is optional: cancelling or entering nothing keeps the old password.
     */
    void changePasswordItemActionPerformed(ActionEvent evt) {
        promptTeacherPassword(false);
    }

    /**
     * Reloads the local template list in the map share client.
     */
    void refreshTemplatesItemActionPerformed(ActionEvent evt) {
        getLanmeTix().getClient().refreshLeftTable();
    }

    /**
     * Reloads the saved-world list through the wizard's controller.
     */
    void refreshWorldsItemActionPerformed(ActionEvent evt) {
        aldaRen.controller.refreshMapList();
    }
}
