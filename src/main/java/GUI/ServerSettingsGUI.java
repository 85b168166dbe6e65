/*
 * A Swing window for editing game-server settings, split into a basic page and an advanced page
 * that share one card panel. The constructor builds and lays out every control. initContent, an
 * override of LauncherFrame, translates the texts, repairs out-of-range entries in the server
 * properties file, and then loads the file and the ServerSettings settings store into the
 * controls. saveSettings reverses that path: it checks the player limit against the edition cap,
 * writes each control back, shows a notice and restarts a timer whose onTick hides the notice
 * again. The position of each item in the combo boxes is what ties loading and saving together.
 */
package GUI;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import app.config.ServerSettings;
import lanmetix.table.filter.DialogUtils;
import veltavel.global.AppStarter;
import veltavel.global.BuildInfo;
import veltavel.global.files.FileUtil;
import veltavel.global.language.LauncherFrame;
import veltavel.global.localization.Localization;

/**
 * Extends LauncherFrame, which supplies the initContent and onTick hooks overridden here and the
 * restartTimer call that saveSettings makes.
 */
public class ServerSettingsGUI extends LauncherFrame {

    /**
     * Supplies the properties file path and the settings store that initContent and saveSettings
     * read and write. The custom-jar checks in initContent build separate ServerSettings instances
     * and do not use this one.
     */
    ServerSettings config = new ServerSettings();

    /**
     * Most fields without the private modifier are read or changed by the static handler methods
     * at the end of the class, which receive the frame as a parameter.
     */
    JButton advancedTabButton;
    JButton basicTabButton;
    private JButton resetButton;
    private JButton saveButton;

    /**
     * saveSettings reads these boxes back by selected index, so the item order that initContent
     * rebuilds decides what each index means.
     */
    JComboBox difficultyBox;
    JComboBox onlineModeBox;
    JComboBox serverTypeBox;
    JComboBox backupsBox;

    private JLabel backupsLabel;
    private JLabel helpParamsLabel;
    private JLabel difficultyLabel;
    private JLabel launchParamsLabel;
    private JLabel ipLabel;
    private JLabel onlineLabel;
    private JLabel playerLimitLabel;
    private JLabel portLabel;
    private JLabel ramLabel;
    private JLabel titleLabel;
    private JLabel serverTypeLabel;

    /**
     * Save notice: hidden at the end of construction, shown by saveSettings and hidden again by
     * onTick.
     */
    JLabel statusLabel;
    private JLabel viewDistanceLabel;

    private JPanel advancedPanel;
    JPanel basicPanel;

    /**
     * Uses a CardLayout. The two pages are added under names that showBasicTab and
     * advancedTabClicked pass to CardLayout.show, so a renamed card must be renamed in those calls
     * too.
     */
    JPanel cardPanel;
    JSlider viewDistanceSlider;
    JTextField ipField;
    /**
     * Built with the default number model, which has no bounds, so any integer can be entered
     * here; the edition cap is applied only when saving.
     */
    JSpinner maxPlayersSpinner;
    JTextField portField;
    JTextField ramField;

    JTextField launchParamsField;

    /**
     * Builds the window in three phases: it creates every component, then styles each one and
     * assembles the three group layouts, then packs. The close behaviour, the notice visibility,
     * the background and the first page are set after pack.
     */
    public ServerSettingsGUI() {
        this.titleLabel = new JLabel();
        this.saveButton = new JButton();
        this.statusLabel = new JLabel();
        this.cardPanel = new JPanel();
        this.basicPanel = new JPanel();
        this.playerLimitLabel = new JLabel();
        this.serverTypeLabel = new JLabel();
        this.serverTypeBox = new JComboBox();
        this.difficultyLabel = new JLabel();
        this.difficultyBox = new JComboBox();
        this.maxPlayersSpinner = new JSpinner();
        this.onlineLabel = new JLabel();
        this.onlineModeBox = new JComboBox();
        this.advancedPanel = new JPanel();
        this.backupsLabel = new JLabel();
        this.backupsBox = new JComboBox();
        this.viewDistanceLabel = new JLabel();
        this.viewDistanceSlider = new JSlider();
        this.portLabel = new JLabel();
        this.portField = new JTextField();
        this.ramLabel = new JLabel();
        this.ramField = new JTextField();
        this.ipLabel = new JLabel();
        this.ipField = new JTextField();
        this.launchParamsLabel = new JLabel();
        this.launchParamsField = new JTextField();
        this.resetButton = new JButton();
        this.helpParamsLabel = new JLabel();
        this.basicTabButton = new JButton();
        this.advancedTabButton = new JButton();

        // This is replaced by HIDE_ON_CLOSE after pack, so closing the finished window only hides
        // it.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setResizable(false);

        this.titleLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 15));
        // Icons are loaded from the class path. getResource yields null for a missing path, so
        // each of these resource paths must exist at run time.
        this.titleLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/server.png")));
        // initContent later passes this label to Localization.translateLabel and sets the window
        // title from translate("ServerSettings").
        this.titleLabel.setText("ServerSettings");

        this.saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/disk.png")));
        this.saveButton.setText("SaveSettings");

        // Each listener is given this frame. The static methods at the end of the class take the
        // frame and the event as parameters.
        this.saveButton.addActionListener(new SaveSettingsListener(this));

        // Red text marks the save notice.
        this.statusLabel.setForeground(new java.awt.Color(255, 0, 51));
        this.statusLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/drive_disk.png")));
        this.statusLabel.setText("SettingsSaved");

        this.cardPanel.setBackground(new java.awt.Color(178, 196, 211));
        this.cardPanel.setBorder(BorderFactory.createTitledBorder(""));
        this.cardPanel.setMaximumSize(new java.awt.Dimension(370, 424));
        // Each page is added below under a card name.
        this.cardPanel.setLayout(new java.awt.CardLayout());

        this.basicPanel.setBackground(new java.awt.Color(178, 196, 211));

        this.playerLimitLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/group.png")));
        this.playerLimitLabel.setText("PlayerLimit");

        this.serverTypeLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/server_uncompressed.png")));
        this.serverTypeLabel.setText("ServerType");

        // Starts with two fixed entries at indexes 0 and 1; initContent may append Custom at index
        // 2. saveSettings stores the lower-cased text of the selection, so MinecraftEdu is stored
        // as minecraftedu, which initContent compares against to select index 0 again.
        this.serverTypeBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"MinecraftEdu", "Minecraft"}));

        this.difficultyLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/bug_link.png")));
        this.difficultyLabel.setText("Difficulty");

        // Placeholder items. initContent replaces them with four translated names, and the item at
        // index i stands for difficulty i in both initContent and saveSettings.
        this.difficultyBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"0", "1", "2", "3"}));

        // The spinner gets both a property-change listener and a key listener.
        this.maxPlayersSpinner.addPropertyChangeListener(new MaxPlayersChangeListener(this));
        this.maxPlayersSpinner.addKeyListener(new MaxPlayersKeyListener(this));

        this.onlineLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/world_link.png")));
        this.onlineLabel.setText("OnlineServer");

        // Placeholder items. After initContent rebuilds the list, index 0 still means No, so
        // saveSettings writes false for index 0 and true for any other index.
        this.onlineModeBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"No", "Yes"}));

        // Each row places a label on the left and a control 137 pixels wide on the right, with a
        // gap between them that can stretch to fill the width.
        GroupLayout basicLayout = new GroupLayout(this.basicPanel);
        this.basicPanel.setLayout(basicLayout);
        basicLayout.setHorizontalGroup(
                basicLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(basicLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(basicLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(basicLayout.createSequentialGroup()
                                                .addComponent(this.serverTypeLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(this.serverTypeBox, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(basicLayout.createSequentialGroup()
                                                .addComponent(this.difficultyLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(this.difficultyBox, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(basicLayout.createSequentialGroup()
                                                .addComponent(this.playerLimitLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(this.maxPlayersSpinner, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(basicLayout.createSequentialGroup()
                                                .addComponent(this.onlineLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, 155, Short.MAX_VALUE)
                                                .addComponent(this.onlineModeBox, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap()));
        // The vertical order differs from the horizontal listing: server type, then player limit,
        // a 150-pixel gap, online mode and difficulty. The last two rows are hidden at the end of
        // the constructor.
        basicLayout.setVerticalGroup(
                basicLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(basicLayout.createSequentialGroup()
                                .addGap(6, 6, 6)
                                .addGroup(basicLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(this.serverTypeLabel)
                                        .addComponent(this.serverTypeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(basicLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(this.maxPlayersSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(this.playerLimitLabel))
                                .addGap(150, 150, 150)
                                .addGroup(basicLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(this.onlineLabel)
                                        .addComponent(this.onlineModeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(24, 24, 24)
                                .addGroup(basicLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(this.difficultyLabel)
                                        .addComponent(this.difficultyBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(140, Short.MAX_VALUE)));
        // The basic page is added first, which makes it the card CardLayout shows initially;
        // showBasicTab then shows it by name as well.
        this.cardPanel.add(this.basicPanel, "cardBasicSettings");

        this.advancedPanel.setBackground(new java.awt.Color(178, 196, 211));
        this.advancedPanel.setMaximumSize(new java.awt.Dimension(361, 374));

        this.backupsLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/drive_cd.png")));
        this.backupsLabel.setText("CreateBackups");

        // Index 0 means backups are on, both here and after initContent rebuilds the list;
        // saveSettings stores whether index 0 is selected.
        this.backupsBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Yes", "No"}));

        this.viewDistanceLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        this.viewDistanceLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/shading.png")));
        this.viewDistanceLabel.setText("ViewDistance");

        this.viewDistanceSlider.setBackground(new java.awt.Color(204, 204, 204));
        this.viewDistanceSlider.setForeground(new java.awt.Color(204, 204, 204));
        // The range is 5 to 15, while initContent accepts stored values from 0 to 15. JSlider
        // clamps values outside its range, so a stored 3 shows as 5, and saveSettings then writes
        // 5.
        this.viewDistanceSlider.setMaximum(15);
        this.viewDistanceSlider.setMinimum(5);

        this.portLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        this.portLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/door_in.png")));
        this.portLabel.setText("ServerPort");

        this.portField.setMaximumSize(new java.awt.Dimension(12, 28));
        // Typed characters other than digits and backspace are refused; see filterPortKey.
        this.portField.addKeyListener(new PortKeyListener(this));

        this.ramLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/chart_bar.png")));
        this.ramLabel.setText("ServerRAM");

        this.ramField.setMaximumSize(new java.awt.Dimension(12, 28));
        // Like the port field, the RAM field refuses typed characters that are not digits or
        // backspace.
        this.ramField.addActionListener(new RamActionListener(this));
        this.ramField.addKeyListener(new RamKeyListener(this));

        this.ipLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/link.png")));
        this.ipLabel.setText("ServerIP");

        this.ipField.setMaximumSize(new java.awt.Dimension(12, 28));

        this.launchParamsLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/page_gear.png")));
        this.launchParamsLabel.setText("ServerParametersLaunch");

        this.launchParamsField.setMaximumSize(new java.awt.Dimension(12, 28));

        this.resetButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/page_red.png")));
        // The button has only an icon; initContent gives it a translated tooltip.
        this.resetButton.addActionListener(new ResetLaunchParamsListener(this));

        this.helpParamsLabel.setFont(new java.awt.Font("sansserif", java.awt.Font.PLAIN, 10));
        this.helpParamsLabel.setForeground(new java.awt.Color(79, 119, 204));
        this.helpParamsLabel.setText("HelpParameters");
        this.helpParamsLabel.setVerticalAlignment(SwingConstants.TOP);
        // This label works as a link through its mouse listener; see openParametersHelp.
        this.helpParamsLabel.addMouseListener(new HelpLinkListener(this));

        // Five rows pair a label with a 137-pixel control. A final row puts the launch-parameters
        // label above a 269-pixel field, the 36-pixel reset button and the 292-pixel help label,
        // all indented by 6.
        GroupLayout advancedLayout = new GroupLayout(this.advancedPanel);
        this.advancedPanel.setLayout(advancedLayout);
        advancedLayout.setHorizontalGroup(
                advancedLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(advancedLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(advancedLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(advancedLayout.createSequentialGroup()
                                                .addComponent(this.viewDistanceLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(this.viewDistanceSlider, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(advancedLayout.createSequentialGroup()
                                                .addComponent(this.backupsLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(this.backupsBox, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(advancedLayout.createSequentialGroup()
                                                .addComponent(this.ipLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(this.ipField, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(advancedLayout.createSequentialGroup()
                                                .addComponent(this.ramLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(this.ramField, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(advancedLayout.createSequentialGroup()
                                                .addComponent(this.portLabel)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(this.portField, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(advancedLayout.createSequentialGroup()
                                                .addGroup(advancedLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(this.launchParamsLabel)
                                                        .addGroup(advancedLayout.createSequentialGroup()
                                                                .addGap(6, 6, 6)
                                                                .addGroup(advancedLayout.createParallelGroup(Alignment.LEADING)
                                                                        .addGroup(advancedLayout.createSequentialGroup()
                                                                                .addComponent(this.launchParamsField, GroupLayout.PREFERRED_SIZE, 269, GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                .addComponent(this.resetButton, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE))
                                                                        .addComponent(this.helpParamsLabel, GroupLayout.PREFERRED_SIZE, 292, GroupLayout.PREFERRED_SIZE))))
                                                .addGap(0, 57, Short.MAX_VALUE)))
                                .addContainerGap()));
        // Rows from top to bottom: backups, view distance, port, RAM, IP, the launch-parameters
        // label, the field with its reset button, and then the help text. The port label sits 28
        // pixels below the slider and the port field 18 pixels below it, which lines the two up
        // visually.
        advancedLayout.setVerticalGroup(
                advancedLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(advancedLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(advancedLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(this.backupsLabel, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(this.backupsBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(advancedLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(this.viewDistanceLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(this.viewDistanceSlider, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                                .addGroup(advancedLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(advancedLayout.createSequentialGroup()
                                                .addGap(28, 28, 28)
                                                .addComponent(this.portLabel))
                                        .addGroup(advancedLayout.createSequentialGroup()
                                                .addGap(18, 18, 18)
                                                .addComponent(this.portField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGap(18, 18, 18)
                                .addGroup(advancedLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(this.ramLabel)
                                        .addComponent(this.ramField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(advancedLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(this.ipLabel)
                                        .addComponent(this.ipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(26, 26, 26)
                                .addComponent(this.launchParamsLabel)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(advancedLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(this.launchParamsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(this.resetButton))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(this.helpParamsLabel, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(106, Short.MAX_VALUE)));
        // The card name must match the one advancedTabClicked shows.
        this.cardPanel.add(this.advancedPanel, "cardAdvancedSettings");

        this.basicTabButton.setText("BasicSettings");
        this.basicTabButton.setHorizontalTextPosition(SwingConstants.LEFT);
        // The page that is shown is marked by icons and fonts in showBasicTab and
        // advancedTabClicked, not by this selected flag.
        this.basicTabButton.setSelected(true);
        this.basicTabButton.addActionListener(new BasicTabListener(this));

        this.advancedTabButton.setText("AdvancedSettings");
        this.advancedTabButton.setHorizontalTextPosition(SwingConstants.LEFT);
        this.advancedTabButton.setMaximumSize(new Dimension(107, 28));
        this.advancedTabButton.setMinimumSize(new Dimension(107, 28));
        this.advancedTabButton.setPreferredSize(new Dimension(107, 28));
        this.advancedTabButton.addActionListener(new AdvancedTabListener(this));

        // From top to bottom: the title, the two page buttons side by side, the card panel at a
        // fixed height of 431, and the save button with the notice beside it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(59, 59, 59)
                                                .addComponent(this.saveButton, GroupLayout.PREFERRED_SIZE, 292, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(this.statusLabel))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addContainerGap()
                                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                                                        .addComponent(this.cardPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(this.basicTabButton, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                .addComponent(this.advancedTabButton, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE))))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(118, 118, 118)
                                                                .addComponent(this.titleLabel)))
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.titleLabel)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(this.basicTabButton)
                                        .addComponent(this.advancedTabButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(this.cardPanel, GroupLayout.PREFERRED_SIZE, 431, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(this.statusLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(this.saveButton, GroupLayout.DEFAULT_SIZE, 44, Short.MAX_VALUE))
                                .addContainerGap()));
        // Sizes the window from the preferred sizes; the frame was made non-resizable, so this
        // size stays.
        pack();

        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        // Hidden only after pack, so the window size was computed with the notice present, and
        // room remains for it when saveSettings shows it.
        this.statusLabel.setVisible(false);
        getContentPane().setBackground(ServerSettings.panelColor);

        // Shows the basic page and marks its button with the arrow icon and a bold font.
        showBasicTab();
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/aldaren/images/cog_edit.png")));

        // Hides the online-mode and difficulty rows. initContent still loads both boxes and
        // saveSettings still writes them, so these properties are saved back as they were loaded;
        // for example, a stored TRUE is written back as true.
        this.onlineLabel.setVisible(false);
        this.difficultyLabel.setVisible(false);
        this.onlineModeBox.setVisible(false);
        this.difficultyBox.setVisible(false);
    }

    /**
     * Called from the constructor and from basicTabClicked. advancedTabClicked does the same steps
     * for the other page, so the icon and font of each button always show which card is visible.
     */
    final void showBasicTab() {
        CardLayout cardLayout = (CardLayout) this.cardPanel.getLayout();
        cardLayout.show(this.cardPanel, "cardBasicSettings");
        this.basicTabButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/aldaren/images/arrow_down.png")));
        this.advancedTabButton.setIcon(null);
        this.advancedTabButton.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
        this.basicTabButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
    }

    // Falls back to the given default when the text is not a number.
    private static int parseIntOrDefault(String str, int defaultValue) {
        // Catching Exception also covers a null str, for which Integer.parseInt throws
        // NumberFormatException. Callers pass -1 so that text that is not a number fails their
        // range checks: abc gives -1, which is below 0.
        try {
            return Integer.parseInt(str);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    @Override
    public final void onTick() {
        // Hides the notice that saveSettings made visible just before calling restartTimer.
        this.statusLabel.setVisible(false);
    }

    /**
     * args is not read.
     */
    public static void main(String args[]) {
        // The window translates itself as it is built, so localization starts first, as in aldaren.Main.
        AppStarter.startLocalization("Server Launcher", "servertool");
        // The frame is built through ServerSettingsLauncher on the Swing event dispatch thread.
        java.awt.EventQueue.invokeLater(new ServerSettingsLauncher());
    }

    /**
     * Works in three stages: translate the texts and refill the combo boxes, repair out-of-range
     * entries in the properties file, then load the file and the settings store into the controls.
     * The repairs are written before the controls are loaded, so the loads read the repaired
     * values.
     */
    @Override
    public final void initContent() {
        Localization translate = Localization.getInstance();
        translate.translateLabelTooltip(this.ramLabel, "HelpServerRam");
        translate.translateLabelTooltip(this.ipLabel, "HelpIPAdress");
        translate.translateLabel(this.titleLabel);
        translate.translateLabelTooltip(this.viewDistanceLabel, "HelpPlayerViewDistance");
        translate.translateLabelTooltip(this.portLabel, "HelpMinecraftPort");
        translate.translateLabel(this.statusLabel);
        translate.translateButton(this.saveButton);
        translate.translateLabelTooltip(this.serverTypeLabel, "HelpMinecraftOrEdu");
        translate.translateLabelTooltip(this.playerLimitLabel, "HelpMaximumPlayers");
        translate.translateLabelTooltip(this.difficultyLabel, "HelpServerDifficulty");
        translate.translateLabelTooltip(this.onlineLabel, "HelpCheckLoginInformation");
        translate.translateLabelTooltip(this.backupsLabel, "HelpTakeBackups");
        translate.translateButtonTooltip(this.resetButton, "ResetParametersDefault");
        translate.translateButton(this.basicTabButton);
        translate.translateButton(this.advancedTabButton);
        translate.translateLabel(this.launchParamsLabel);
        translate.translateLabel(this.helpParamsLabel);
        setTitle(Localization.getInstance().translate("ServerSettings"));
        // Each list is cleared and rebuilt in a fixed order. addItem on an empty box selects the
        // first item, so each box already has a selection before the choices made further down.
        this.difficultyBox.removeAllItems();
        this.difficultyBox.addItem(Localization.getInstance().translate("Peaceful"));
        this.difficultyBox.addItem(Localization.getInstance().translate("Easy"));
        this.difficultyBox.addItem(Localization.getInstance().translate("Normal"));
        this.difficultyBox.addItem(Localization.getInstance().translate("Hard"));
        this.backupsBox.removeAllItems();
        this.backupsBox.addItem(Localization.getInstance().translate("Yes"));
        this.backupsBox.addItem(Localization.getInstance().translate("No"));
        this.onlineModeBox.removeAllItems();
        this.onlineModeBox.addItem(Localization.getInstance().translate("No"));
        this.onlineModeBox.addItem(Localization.getInstance().translate("Yes"));

        // Makes sure the file exists before the reads and writes below.
        if (!(new File(this.config.serverPropertiesPath)).exists()) {
            FileUtil.createFileIfMissing(this.config.serverPropertiesPath);
        }

        // These four values are read once and used only by the repair checks; the controls are
        // filled from fresh reads later.
        String storedViewDistance = FileUtil.readProperty(this.config.serverPropertiesPath, "view-distance");
        String storedMaxPlayers = FileUtil.readProperty(this.config.serverPropertiesPath, "max-players");
        String storedDifficulty = FileUtil.readProperty(this.config.serverPropertiesPath, "difficulty");
        String storedOnlineMode = FileUtil.readProperty(this.config.serverPropertiesPath, "online-mode");

        // A missing view-distance, one that is not a number, or one above 15 or below 0, is
        // rewritten as 10.
        if (storedViewDistance == null || parseIntOrDefault(storedViewDistance, -1) > 15 || parseIntOrDefault(storedViewDistance, -1) < 0) {
            FileUtil.writeProperty(this.config.serverPropertiesPath, "view-distance", "10");
        }

        // A missing difficulty, one that is not a number, or one outside 0 to 3, is rewritten as 0,
        // which is index 0 in difficultyBox.
        if (storedDifficulty == null || parseIntOrDefault(storedDifficulty, -1) > 3 || parseIntOrDefault(storedDifficulty, -1) < 0) {
            FileUtil.writeProperty(this.config.serverPropertiesPath, "difficulty", "0");
        }

        // Online mode is checked only for presence. Any stored text is kept, and later it counts
        // as Yes unless it equals false, ignoring case.
        if (storedOnlineMode == null) {
            FileUtil.writeProperty(this.config.serverPropertiesPath, "online-mode", "false");
        }

        // The player limit depends on the edition.
        if (BuildInfo.getEditionCode() == 0) {
            // With edition code 0, the cap is 3. A missing value, one that is not a number, or one
            // outside 0 to 3, is rewritten as 3. With codes 1 and 2 the caps are 10 and 999. For
            // any other code, max-players is not checked at all.
            if (storedMaxPlayers == null || parseIntOrDefault(storedMaxPlayers, -1) < 0 || parseIntOrDefault(storedMaxPlayers, -1) > 3) {
                FileUtil.writeProperty(this.config.serverPropertiesPath, "max-players", "3");
            }
        } else if (BuildInfo.getEditionCode() == 1) {
            // For example, with edition code 1 a stored 12 is above 10, so it is rewritten as 10,
            // while a stored 7 is kept.
            if (storedMaxPlayers == null || parseIntOrDefault(storedMaxPlayers, -1) < 0 || parseIntOrDefault(storedMaxPlayers, -1) > 10) {
                FileUtil.writeProperty(this.config.serverPropertiesPath, "max-players", "10");
            }
        } else if (BuildInfo.getEditionCode() == 2) {
            if (storedMaxPlayers == null || parseIntOrDefault(storedMaxPlayers, -1) < 0 || parseIntOrDefault(storedMaxPlayers, -1) > 999) {
                FileUtil.writeProperty(this.config.serverPropertiesPath, "max-players", "999");
            }
        }

        // Reads the property again instead of using storedViewDistance, so that a value rewritten
        // above is picked up.
        this.viewDistanceSlider.setValue(Integer.parseInt(FileUtil.readProperty(this.config.serverPropertiesPath, "view-distance")));
        // The fallback of 10 applies only when the value still does not parse, which can happen
        // for edition codes with no repair step.
        this.maxPlayersSpinner.setValue(parseIntOrDefault(FileUtil.readProperty(this.config.serverPropertiesPath, "max-players"), 10));
        // The port is shown as stored, with no range check; the only filter on it is the key
        // filter.
        this.portField.setText(FileUtil.readProperty(this.config.serverPropertiesPath, "server-port"));
        // RAM, IP and launch parameters come from the settings store, not from the properties
        // file.
        this.ramField.setText(this.config.settingsStore.getRam());
        this.ipField.setText(this.config.settingsStore.getServerIp());
        this.launchParamsField.setText(this.config.settingsStore.getLaunchParameters());

        // The text must match exactly. A stored 02 passes the numeric repair as 2 but matches none
        // of the branches, so the box keeps its first item.
        String difficulty = FileUtil.readProperty(this.config.serverPropertiesPath, "difficulty");
        if (difficulty.equals("0")) {
            this.difficultyBox.setSelectedIndex(0);
        } else if (difficulty.equals("1")) {
            this.difficultyBox.setSelectedIndex(1);
        } else if (difficulty.equals("2")) {
            this.difficultyBox.setSelectedIndex(2);
        } else if (difficulty.equals("3")) {
            this.difficultyBox.setSelectedIndex(3);
        }

        // Only false, ignoring case, selects index 0; every other value selects Yes.
        String onlineMode = FileUtil.readProperty(this.config.serverPropertiesPath, "online-mode");
        if (onlineMode.equalsIgnoreCase("false")) {
            this.onlineModeBox.setSelectedIndex(0);
        } else {
            this.onlineModeBox.setSelectedIndex(1);
        }

        // Index 1 is No, matching the order in which the items were added above.
        if (!this.config.settingsStore.isTakeBackups()) {
            this.backupsBox.setSelectedIndex(1);
        } else {
            this.backupsBox.setSelectedIndex(0);
        }

        // "Custom" is offered only when the custom jar exists, and it becomes index 2 after the
        // two fixed entries. An entry added by an earlier open is taken away first.
        this.serverTypeBox.removeItem("Custom");
        if ((new File(new ServerSettings().customJarPath)).exists()) {
            this.serverTypeBox.addItem("Custom");
        }

        // The local null check guards only the comparison on the next condition.
        String serverType = this.config.settingsStore.getServerType();
        if (serverType == null) {
            serverType = "";
        }

        // When the stored type is custom but the jar is missing, the type falls back to
        // minecraftedu before the selection below is made.
        if (!(new File(new ServerSettings().customJarPath)).exists() && serverType.toLowerCase().equals("custom")) {
            this.config.settingsStore.setServerType("minecraftedu");
        }

        // Any type other than minecraftedu selects index 1. For example, a stored custom first
        // lands on index 1 and is moved to index 2 by the check below, so these two steps must
        // stay in this order.
        if (this.config.settingsStore.getServerType().toLowerCase().equals("minecraftedu")) {
            this.serverTypeBox.setSelectedIndex(0);
        } else {
            this.serverTypeBox.setSelectedIndex(1);
        }

        if ((new File(new ServerSettings().customJarPath)).exists() && this.config.settingsStore.getServerType().toLowerCase().equals("custom")) {
            this.serverTypeBox.setSelectedIndex(2);
        }
    }

    // Digits and backspace.
    private static boolean isNumericKey(char c) {
        // Compared with character codes: 8 is backspace and 48 to 57 are the digits 0 to 9, so
        // typing 7 is allowed and typing a minus sign or a period is refused.
        return c == 8 || c == 48 || c == 49 || c == 50 || c == 51
                || c == 52 || c == 53 || c == 54 || c == 55 || c == 56 || c == 57;
    }

    /**
     * Validates the player limit, then writes the properties file and the settings store from the
     * controls, then shows the notice and restarts the timer. Taking the frame as a parameter lets
     * code outside the instance run it.
     */
    static void saveSettings(ServerSettingsGUI gui, ActionEvent event) {
        // Edition codes other than 1 and 2 get a cap of 3.
        int maxPlayers = 3;
        if (BuildInfo.getEditionCode() == 0) {
            maxPlayers = 3;
        } else if (BuildInfo.getEditionCode() == 1) {
            maxPlayers = 10;
        } else if (BuildInfo.getEditionCode() == 2) {
            maxPlayers = 999;
        }
        try {
            // The spinner value is parsed from its text. For example, with edition code 1 a value
            // of 12 exceeds the cap, so 10 is written, a message reports the cap and the spinner
            // is reset to 10, while a value of 8 is written as it is.
            int players = Integer.parseInt(gui.maxPlayersSpinner.getValue().toString());
            if (players >= 0 && players <= maxPlayers) {
                FileUtil.writeProperty(gui.config.serverPropertiesPath, "max-players", gui.maxPlayersSpinner.getValue().toString());
            } else {
                FileUtil.writeProperty(gui.config.serverPropertiesPath, "max-players", Integer.toString(maxPlayers));
                // The message is the translated text followed by a space, the cap and a period,
                // for example ending in 10.
                DialogUtils.showMessage(Localization.getInstance().translate("PlayerAmountInvalid"),
                        Localization.getInstance().translate("PlayeramountIsInvalid") + " " + maxPlayers + ".");
                gui.maxPlayersSpinner.setValue(maxPlayers);
            }
        } catch (NumberFormatException ignored) {
            DialogUtils.showMessage(Localization.getInstance().translate("PlayerAmountInvalid"),
                    Localization.getInstance().translate("PlayeramountIsInvalid") + " " + maxPlayers + ".");
            FileUtil.writeProperty(gui.config.serverPropertiesPath, "max-players", Integer.toString(maxPlayers));
            gui.maxPlayersSpinner.setValue(maxPlayers);
        }
        // The slider keeps its value between 5 and 15, so this value is always in range.
        FileUtil.writeProperty(gui.config.serverPropertiesPath, "view-distance", Integer.toString(gui.viewDistanceSlider.getValue()));
        // The port is written as typed and may be empty; the key filter allows only digits.
        FileUtil.writeProperty(gui.config.serverPropertiesPath, "server-port", gui.portField.getText());
        FileUtil.writeProperty(gui.config.serverPropertiesPath, "online-mode", gui.onlineModeBox.getSelectedIndex() == 0 ? "false" : "true");
        gui.config.settingsStore.setServerIp(gui.ipField.getText());
        // The stored RAM is compared before setRam replaces it, so the notice appears only when
        // the value changed; doing this check after setRam would compare the new value with
        // itself.
        if (!gui.config.settingsStore.getRam().equals(gui.ramField.getText())) {
            JOptionPane.showMessageDialog(null, Localization.getInstance().translate("ramNotice"));
        }
        gui.config.settingsStore.setRam(gui.ramField.getText());
        // Stored in lower case, which is the form initContent compares against when selecting the
        // box entry.
        gui.config.settingsStore.setServerType(gui.serverTypeBox.getSelectedItem().toString().toLowerCase());
        // Backups are on exactly when the first item, Yes, is selected.
        gui.config.settingsStore.setTakeBackups(gui.backupsBox.getSelectedIndex() == 0);
        gui.config.settingsStore.setLaunchParameters(gui.launchParamsField.getText());
        // The index maps directly to the stored difficulty; if nothing is selected, the index is
        // -1 and no difficulty is written.
        if (gui.difficultyBox.getSelectedIndex() == 0) {
            FileUtil.writeProperty(gui.config.serverPropertiesPath, "difficulty", "0");
        } else if (gui.difficultyBox.getSelectedIndex() == 1) {
            FileUtil.writeProperty(gui.config.serverPropertiesPath, "difficulty", "1");
        } else if (gui.difficultyBox.getSelectedIndex() == 2) {
            FileUtil.writeProperty(gui.config.serverPropertiesPath, "difficulty", "2");
        } else if (gui.difficultyBox.getSelectedIndex() == 3) {
            FileUtil.writeProperty(gui.config.serverPropertiesPath, "difficulty", "3");
        }
        // The notice is shown here; onTick hides it again after the timer restarted on the next
        // line.
        gui.statusLabel.setVisible(true);
        gui.restartTimer();
    }

    static void maxPlayersChanged(ServerSettingsGUI gui, PropertyChangeEvent event) {
    }

    static void maxPlayersKey(ServerSettingsGUI gui, KeyEvent event) {
    }

    // Refuses a typed character when it is not accepted.
    static void filterPortKey(ServerSettingsGUI gui, KeyEvent event) {
        // Consumes any typed character not accepted by isNumericKey, so it never reaches the
        // field. Arrows and Delete act on key press, so refusing their typed event keeps them.
        if (!isNumericKey(event.getKeyChar())) {
            event.consume();
        }
    }

    static void ramFieldAction(ServerSettingsGUI gui, ActionEvent event) {
    }

    // Refuses a typed character when it is not accepted.
    static void filterRamKey(ServerSettingsGUI gui, KeyEvent event) {
        // Same filter as filterPortKey, applied to the RAM field.
        if (!isNumericKey(event.getKeyChar())) {
            event.consume();
        }
    }

    /**
     * Only the field changes; the settings store receives the text on the next save. The template
     * uses tokens between percent signs, and -Xmx and -Xms are the JVM's maximum and initial heap
     * flags, both given %RAM% with the M suffix for megabytes.
     */
    static void resetLaunchParams(ServerSettingsGUI gui, ActionEvent event) {
        gui.launchParamsField.setText("%JAVAEXEC% %PERFORMANCEPARAMS% -Xmx%RAM%M -Xms%RAM%M -jar %SERVERTYPE%_server.jar");
    }

    /**
     * Passes a fixed web address to FileUtil.openUrl; the frame and the event are not used.
     */
    static void openParametersHelp(ServerSettingsGUI gui, MouseEvent event) {
        FileUtil.openUrl("http://docs.example/wiki/index.php?title=Launch_Parameters");
    }

    /**
     * Delegates to the same routine the constructor uses, so both paths leave the buttons in the
     * same state.
     */
    static void basicTabClicked(ServerSettingsGUI gui, ActionEvent event) {
        gui.showBasicTab();
    }

    /**
     * Mirror of showBasicTab: shows the advanced card by name, moves the arrow icon to the
     * advanced button and swaps which button has the bold font.
     */
    static void advancedTabClicked(ServerSettingsGUI gui, ActionEvent event) {
        CardLayout cardLayout = (CardLayout) gui.cardPanel.getLayout();
        cardLayout.show(gui.cardPanel, "cardAdvancedSettings");
        gui.advancedTabButton.setIcon(new javax.swing.ImageIcon(gui.getClass().getResource("/aldaren/images/arrow_down.png")));
        gui.basicTabButton.setIcon(null);
        gui.advancedTabButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        gui.basicTabButton.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    }
}
