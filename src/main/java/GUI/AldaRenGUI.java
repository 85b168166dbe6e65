/*
 * Builds and drives a wizard window with two cards: one lists saved worlds with search,
 * description editing, template creation, zip export and delete, and the other chooses how a new
 * world is generated (random, seed, or flat with presets). The constructor builds every component,
 * creates a WizardController over this frame, asks it to refresh the map list, and then hides the
 * widgets that only some choices use. openForMode must be called to pick the card, title, icon and
 * controller.worldType before the start button is used. The listeners are each built with this
 * frame, and the static handler methods below take the frame as their first argument and act only
 * through its fields and its controller. The list on screen shows filteredWorlds, which the search
 * handlers rebuild from allWorlds.
 */
package GUI;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;

import app.config.ServerSettings;
import app.launcher.StartGuiCloseHandler;
import lanmetix.document.LimitedDocument;
import lanmetix.lanmetix.GUI.GUICreateWorldTemplate;
import lanmetix.table.filter.DialogUtils;
import veltavel.global.AppStarter;
import veltavel.global.files.FileUtil;
import veltavel.global.language.LauncherFrame;
import veltavel.global.localization.Localization;
import aldaren.WizardController;

/**
 * Wizard window for starting a server on a saved world or on a new world.
 */
@SuppressWarnings("serial")
public class AldaRenGUI extends LauncherFrame {

    /**
     * The parent screen passed to the constructor. It is given to the window close handler, and
     * the template handler asks it to show the template screen.
     */
    public StartGUI startGui;

    /**
     * The order of steps matters: every setVisible call below dereferences a field that
     * initComponents assigns, so moving any of them above initComponents would throw a
     * NullPointerException. The controller is likewise created only after the components exist,
     * because it receives this fully built frame.
     */
    public AldaRenGUI(StartGUI parent) {

        this.startGui = parent;

        // Holds the paths that the export and open-folder handlers read (savedWorldsPath,
        // exportsPath, baseDir).
        config = new ServerSettings();

        initComponents();

        // The controller keeps this frame and its worldType field, which openForMode sets and the
        // start handler reads. refreshMapList is the same call that the refresh menu item makes.
        controller = new WizardController(this);
        controller.refreshMapList();

        // The "saved" indicator starts hidden; onTick hides it again on every call.
        savedLabel.setVisible(false);
        // The preset widgets start hidden because random is the initial world type, and only
        // flatRadioActionPerformed makes them visible.
        presetsLabel.setVisible(false);
        presetTypedLabel.setVisible(false);
        presetText.setVisible(false);

        // This repeats the controller's refreshLabels call, which openForMode also makes after it
        // changes worldType.
        reloadController();

        getContentPane().setBackground(ServerSettings.panelColor);

        // The description panel stays hidden until a world is chosen; both search handlers hide it
        // again whenever they rebuild the list.
        saveInfoPanel.setVisible(false);

        // The combo box matches the other preset widgets, which are hidden for the default random
        // choice.
        presetComboBox.setVisible(false);

        // setSelected changes the button state without firing an ActionEvent, so
        // randomRadioActionPerformed does not run here. That is why the seed widgets below are
        // hidden by hand to match the random choice.
        randomRadio.setSelected(true);

        // These three lines match what randomRadioActionPerformed would set for the seed widgets.
        seedPhraseHelpLabel.setVisible(false);
        seedField.setVisible(false);
        useSeedLabel.setVisible(false);

        // Closing the window also notifies the parent screen through this handler.
        // processWindowEvent then hides the frame instead of disposing it.
        this.addWindowListener(new StartGuiCloseHandler(parent));

        // Installing a new document replaces the text area's model, so any text held by the
        // earlier document is dropped. From this point every edit and every call to
        // descriptionArea.setText goes through the LimitedDocument built with 3000.
        descriptionArea.setDocument(new LimitedDocument(3000));
    }
    /**
     * Makes the three world-type radios mutually exclusive, which getSelectedWorldType relies on.
     */
    private ButtonGroup worldTypeGroup;
    /**
     * The full set of saved worlds. The controller reaches it through getAllWorlds, and the search
     * handlers read it but never change it.
     */
    public DefaultListModel allWorlds = new DefaultListModel();
    /**
     * The model actually shown by worldList. It is always a subset of allWorlds, kept in the same
     * order, and it is rebuilt from scratch on each search.
     */
    public DefaultListModel filteredWorlds = new DefaultListModel();
    private JButton startButton;
    private JPanel cardPanel, savedMapPanel;
    public JPanel savedWorldPanel;
    private JScrollPane worldListScroll, descriptionScroll;
    /**
     * Package-visible so that the static handlers and the controller's getter can read its single
     * selection.
     */
    JList worldList;
    private JButton deleteButton;
    public JButton createTemplateButton;
    public JTextArea descriptionArea;
    public JButton saveButton, exportButton;
    private JLabel descriptionLabel, savedLabel;
    public JPanel saveInfoPanel;
    private JPanel newMapPanel;
    public JPanel worldSettingsPanel;
    JLabel presetsLabel, presetTypedLabel, useSeedLabel;
    public JLabel animalsHelpLabel, flatHelpLabel, seedHelpLabel, randomHelpLabel,
            seedPhraseHelpLabel, eventsHelpLabel, searchLabel;
    public JRadioButton flatRadio, seedRadio, randomRadio;
    JTextField seedField;
    public JCheckBox animalsCheckBox, structuresCheckBox;
    public JPanel worldTypePanel;
    /**
     * Set once in the constructor and never replaced.
     */
    ServerSettings config;
    JComboBox presetComboBox;
    JTextField presetText;
    private JLabel spacerLabel;
    /**
     * Created in the constructor after initComponents. Handlers that run before that point would
     * find it null.
     */
    protected WizardController controller;
    public HashMap savedItemMap = new HashMap();
    public HashMap savedPathMap = new HashMap();
    public JMenuBar menuBar;
    public JMenu settingsMenu;
    public JMenuItem openFolderItem, refreshItem;
    JTextField searchField;
    private JButton clearSearchButton;

    /**
     * Convert the selected radio button into an integer based world type.
     *
     * @return   0 if none, 1 for random, 2 for seed, 3 for flat.
     */
    public final int getSelectedWorldType() {
        // The radios share worldTypeGroup, so at most one is selected and the order of these checks
        // does not matter. The constructor selects randomRadio, so 0 only appears if the group's
        // selection is cleared.
        if (randomRadio.isSelected()) {
            return 1;
        }
        if (seedRadio.isSelected()) {
            return 2;
        }
        if (flatRadio.isSelected()) {
            return 3;
        }
        return 0;
    }

    /**
     * Get the selected preset as a string.
     *
     * @return   A formatted string containing the preset.
     */
    public final String getPresetSettings() {
        // The indexes follow the order in which initContent adds items, so index 1 is the second
        // item added and index 7 the last. Index 0, index -1 (no selection) and any index above 7
        // all skip every branch and return the final string. For example, after removeAllItems the
        // selected index is -1, which yields the Classic string.
        if (presetComboBox.getSelectedIndex() == 1) {
            return "2;7,230x1,5x3,2;3;stronghold,biome_1,decoration,dungeon,mineshaft";
        }

        if (presetComboBox.getSelectedIndex() == 2) {
            return "2;7,5x1,5x3,5x12,90x9;1;biome_1,village";
        }

        if (presetComboBox.getSelectedIndex() == 3) {
            return "2;7,59x1,3x3,2,78;12;biome_1,village";
        }

        if (presetComboBox.getSelectedIndex() == 4) {
            return "2;7,59x1,3x3,2;1;stronghold,biome_1,village,decoration,dungeon,lake,mineshaft,lava_lake";
        }

        if (presetComboBox.getSelectedIndex() == 5) {
            return "2;2x4,3x3,2;1;biome_1,village";
        }

        if (presetComboBox.getSelectedIndex() == 6) {
            return "2;7,3x1,52x24,8x12;2;stronghold,biome_1,village,decoration,dungeon,mineshaft";
        }

        if (presetComboBox.getSelectedIndex() == 7) {
            return "2;7,3x1,52x24;2";
        }

        // Classic
        return "2;7,2x3,2;1;village";
    }

    /**
     * Get the text in the custom preset text field.
     *
     * @return   The text as a lower case string.
     */
    public final String getPresetText() {
        // Lowercases with the default locale.
        return presetText.getText().toLowerCase();
    }

    /**
     * worldType is stored on the controller before refreshLabels runs, and
     * startButtonActionPerformed later passes that same field to WizardController.launch. Only
     * mode 3 (saved-world card) and mode 4 (new-world card) change the title, button text, card
     * and icon. Any other mode stores the value and refreshes labels but leaves the previously
     * shown card in place.
     */
    public final void openForMode(JFrame parent, int mode) {
        controller.worldType = mode;
        controller.refreshLabels();
        attachTo(parent);
        if (mode == 3) {
            // The title and the start button use the same translated key, so both read the same in
            // every language.
            setTitle(Localization.getInstance().translate("StartSavedWorldServer"));
            startButton.setText(Localization.getInstance().translate("StartSavedWorldServer"));
            ((CardLayout) cardPanel.getLayout()).show(cardPanel, "cardSavedMap");

            // The icon is loaded from the classpath at each call. Mode 4 loads a different image,
            // so the icon in the title bar shows which card is open.
            setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/aldaren/images/picture_save.png")));
        } else if (mode == 4) {
            setTitle(Localization.getInstance().translate("StartNewWorldServer"));
            startButton.setText(Localization.getInstance().translate("StartNewWorldServer"));
            ((CardLayout) cardPanel.getLayout()).show(cardPanel, "cardNewMap");

            setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/aldaren/images/picture_add.png")));
        }
    }

    /**
     * super runs first so that registered window listeners, including the close handler added in
     * the constructor, see the closing event before the frame is hidden.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // The frame is hidden rather than disposed, so its fields, lists and selection survive
        // until openForMode shows it again. This matches the HIDE_ON_CLOSE default set in
        // initComponents.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            this.setVisible(false);
        }
    }

    /**
     * Fills the preset labels and the preset combo box with translated text.
     */
    @Override
    public final void initContent() {
        presetsLabel.setText(Localization.getInstance().translate("FlatWorldPresets"));

        presetTypedLabel.setText(Localization.getInstance().translate("FlatWorldPresetTyped"));

        // Removing all items first replaces the four placeholders set in initComponents and keeps
        // repeated calls from adding duplicates. Exactly eight items follow, at indexes 0 through
        // 7, which is the range getPresetSettings checks.
        presetComboBox.removeAllItems();
        presetComboBox.addItem(Localization.getInstance().translate("FlatWorldPresetClassic"));
        presetComboBox.addItem(Localization.getInstance().translate("FlatWorldPresetTunneler"));
        presetComboBox.addItem(Localization.getInstance().translate("FlatWorldPresetWater"));
        presetComboBox.addItem(Localization.getInstance().translate("FlatWorldPresetSnow"));
        presetComboBox.addItem(Localization.getInstance().translate("FlatWorldPresetOverworld"));
        presetComboBox.addItem(Localization.getInstance().translate("FlatWorldPresetPit"));
        presetComboBox.addItem(Localization.getInstance().translate("FlatWorldPresetDesert"));
        presetComboBox.addItem(Localization.getInstance().translate("FlatWorldPresetRedstone"));
    }

    /**
     * Also called once by the constructor after the controller exists.
     */
    public final void reloadController() {
        controller.refreshLabels();
    }

    /**
     * Each call hides the "saved" indicator, so once it is shown it stays visible only until the
     * next tick.
     */
    @Override
    public final void onTick() {
        savedLabel.setVisible(false);
    }

    /**
     * Creates every component, styles it, attaches its listener, lays it out with nested
     * GroupLayouts, and finally packs the frame. Many texts set here are plain keys such as
     * "StartSavedWorldServer". Within this class, only openForMode (start button and title) and
     * initContent (preset labels and items) replace them with translated text.
     */
    private void initComponents() {

        worldTypeGroup = new ButtonGroup();
        new ButtonGroup();
        startButton = new JButton();
        cardPanel = new JPanel();
        savedMapPanel = new JPanel();
        savedWorldPanel = new JPanel();
        worldListScroll = new JScrollPane();
        worldList = new JList();
        deleteButton = new JButton();
        searchField = new JTextField();
        searchLabel = new JLabel();
        clearSearchButton = new JButton();
        createTemplateButton = new JButton();
        exportButton = new JButton();
        saveInfoPanel = new JPanel();
        descriptionScroll = new JScrollPane();
        descriptionArea = new JTextArea();
        descriptionLabel = new JLabel();
        saveButton = new JButton();
        savedLabel = new JLabel();
        newMapPanel = new JPanel();
        worldTypePanel = new JPanel();
        seedRadio = new JRadioButton();
        randomRadio = new JRadioButton();
        flatRadio = new JRadioButton();
        randomHelpLabel = new JLabel();
        seedHelpLabel = new JLabel();
        flatHelpLabel = new JLabel();
        worldSettingsPanel = new JPanel();
        seedField = new JTextField();
        useSeedLabel = new JLabel();
        structuresCheckBox = new JCheckBox();
        eventsHelpLabel = new JLabel();
        seedPhraseHelpLabel = new JLabel();
        animalsCheckBox = new JCheckBox();
        animalsHelpLabel = new JLabel();
        spacerLabel = new JLabel();
        presetComboBox = new JComboBox();
        presetsLabel = new JLabel();
        presetText = new JTextField();
        presetTypedLabel = new JLabel();
        menuBar = new JMenuBar();
        settingsMenu = new JMenu();
        openFolderItem = new JMenuItem();
        refreshItem = new JMenuItem();

        //======== this ========
        setBackground(new Color(196, 210, 222));
        setForeground(new Color(178, 196, 211));
        // Together with setResizable(false), this fixes the window at about its packed size.
        setMinimumSize(new Dimension(568, 559));
        setName("");
        setResizable(false);

        //---- startButton ----
        startButton.setFont(new Font("Arial", Font.PLAIN, 12));
        // The image must be on the classpath. A missing resource makes getResource return null,
        // the ImageIcon constructor then throws, and the frame cannot be built. The same holds for
        // every icon loaded in this method.
        startButton.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/server_go.png")));
        // A placeholder; openForMode replaces it with the translated label for the chosen mode.
        startButton.setText("StartSavedWorldServer");
        // Starting the server goes through startButtonActionPerformed, which reads the worldType
        // that openForMode stored.
        startButton.addActionListener(new StartButtonListener(AldaRenGUI.this));

        //======== cardPanel ========
        {
            cardPanel.setBackground(new Color(196, 210, 222));
            cardPanel.setPreferredSize(new Dimension(536, 497));
            // The two cards are added under the names "cardSavedMap" and "cardNewMap", and
            // openForMode switches between them by those exact strings. CardLayout shows the first
            // card added until one is chosen.
            cardPanel.setLayout(new CardLayout());

            //======== savedMapPanel ========
            {
                savedMapPanel.setBackground(new Color(178, 196, 211));

                //======== savedWorldPanel ========
                {
                    savedWorldPanel.setBackground(new Color(178, 196, 211));
                    savedWorldPanel.setBorder(BorderFactory.createTitledBorder(null, "SelectSavedWorld", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("sansserif", Font.BOLD, 14)));

                    //---- worldList ----
                    worldList.setBackground(new Color(245, 248, 250));
                    // The list shows the filtered model, not allWorlds, so the search handlers can
                    // narrow what is shown without touching the full set.
                    worldList.setModel(filteredWorlds);
                    // With single selection, getSelectedValue is the whole selection, and the
                    // template, export and controller paths depend on it alone.
                    worldList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    // Each selection change, including a selection cleared by the search handlers,
                    // goes to worldListValueChanged.
                    worldList.addListSelectionListener(new WorldListSelectionListener(AldaRenGUI.this));
                    worldListScroll.setViewportView(worldList);

                    //---- deleteButton ----
                    deleteButton.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/bin_closed.png")));
                    deleteButton.setText("DeleteSavedWorld");
                    deleteButton.addActionListener(new DeleteSavedWorldListener(AldaRenGUI.this));

                    //---- searchField ----
                    searchField.setBackground(new Color(245, 248, 250));
                    // Key events in the search box rebuild filteredWorlds through
                    // searchFieldKeyEvent.
                    searchField.addKeyListener(new SearchFieldKeyListener(AldaRenGUI.this));

                    //---- searchLabel ----
                    searchLabel.setText("Search");

                    //---- clearSearchButton ----
                    clearSearchButton.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/textfield_delete.png")));
                    // Resets the search to empty, which lists every saved world again.
                    clearSearchButton.addActionListener(new ClearSearchListener(AldaRenGUI.this));

                    //---- createTemplateButton ----
                    createTemplateButton.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/folder_go.png")));
                    createTemplateButton.setText("CreateWorldTemplate");
                    // Starts disabled because nothing is selected yet; worldListValueChanged
                    // enables it only while a world is selected.
                    createTemplateButton.setEnabled(false);
                    createTemplateButton.addActionListener(new CreateTemplateListener(AldaRenGUI.this));

                    //---- exportButton ----
                    exportButton.setIcon(new ImageIcon(getClass().getResource("/lanmetix/images/map_go.png")));
                    exportButton.setText("ExportWorldToZip");
                    // exportButtonActionPerformed checks for a selection itself, so this button is
                    // not disabled when nothing is selected.
                    exportButton.addActionListener(new ExportWorldListener(AldaRenGUI.this));

                    GroupLayout savedWorldPanelLayout = new GroupLayout(savedWorldPanel);
                    savedWorldPanel.setLayout(savedWorldPanelLayout);
                    // Horizontally, the list scroll spans the panel, and the search row uses fixed
                    // widths of 45, 129 and 27. The three action buttons share the remaining
                    // width, each able to shrink to 0 or grow from its preferred width of 152, 150
                    // or 150.
                    savedWorldPanelLayout.setHorizontalGroup(
                        savedWorldPanelLayout.createParallelGroup()
                            .addGroup(savedWorldPanelLayout.createSequentialGroup()
                                .addGroup(savedWorldPanelLayout.createParallelGroup()
                                    .addComponent(worldListScroll, Alignment.TRAILING)
                                    .addGroup(savedWorldPanelLayout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(savedWorldPanelLayout.createParallelGroup()
                                            .addGroup(savedWorldPanelLayout.createSequentialGroup()
                                                .addComponent(searchLabel, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(searchField, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(clearSearchButton, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                            .addGroup(savedWorldPanelLayout.createSequentialGroup()
                                                .addComponent(createTemplateButton, 0, 152, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(exportButton, 0, 150, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(deleteButton, 0, 150, Short.MAX_VALUE)))))
                                .addContainerGap())
                    );
                    // Vertically, the search row sits on top, the list prefers 167 and takes any
                    // extra height, and the three buttons line up along the bottom.
                    savedWorldPanelLayout.setVerticalGroup(
                        savedWorldPanelLayout.createParallelGroup()
                            .addGroup(savedWorldPanelLayout.createSequentialGroup()
                                .addGroup(savedWorldPanelLayout.createParallelGroup()
                                    .addComponent(clearSearchButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addGroup(savedWorldPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(searchField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(searchLabel)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(worldListScroll, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(savedWorldPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(deleteButton)
                                    .addGroup(savedWorldPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(createTemplateButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(exportButton))))
                    );
                }

                //======== saveInfoPanel ========
                {
                    saveInfoPanel.setBackground(new Color(178, 196, 211));
                    saveInfoPanel.setBorder(BorderFactory.createTitledBorder(null, "SaveInformation", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("sansserif", Font.BOLD, 14)));

                    //---- descriptionArea ----
                    descriptionArea.setBackground(new Color(245, 248, 250));
                    // With one row and one column, the text area asks for almost no size, so the
                    // fixed 316 by 79 scroll pane in the layout below sets the visible size.
                    descriptionArea.setColumns(1);
                    // Line wrapping keeps long descriptions inside the fixed width, so only
                    // vertical scrolling is needed.
                    descriptionArea.setLineWrap(true);
                    descriptionArea.setRows(1);
                    descriptionScroll.setViewportView(descriptionArea);

                    //---- descriptionLabel ----
                    descriptionLabel.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/comments.png")));
                    descriptionLabel.setText("SavedMapDescription");

                    //---- saveButton ----
                    saveButton.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/comments_add.png")));
                    saveButton.setText("Save");
                    // Saving passes the whole current text of descriptionArea to the controller.
                    saveButton.addActionListener(new SaveDescriptionListener(AldaRenGUI.this));

                    //---- savedLabel ----
                    savedLabel.setForeground(new Color(255, 51, 51));
                    savedLabel.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/drive_disk.png")));
                    savedLabel.setText("Saved");

                    GroupLayout saveInfoPanelLayout = new GroupLayout(saveInfoPanel);
                    saveInfoPanel.setLayout(saveInfoPanelLayout);
                    // The description scroll is fixed at 316 wide, and the save button takes the
                    // rest of the row, preferring 115.
                    saveInfoPanelLayout.setHorizontalGroup(
                        saveInfoPanelLayout.createParallelGroup()
                            .addGroup(Alignment.TRAILING, saveInfoPanelLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addGroup(saveInfoPanelLayout.createParallelGroup()
                                    .addComponent(descriptionLabel)
                                    .addGroup(saveInfoPanelLayout.createSequentialGroup()
                                        .addGap(12, 12, 12)
                                        .addGroup(saveInfoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addGroup(saveInfoPanelLayout.createSequentialGroup()
                                                .addGap(6, 6, 6)
                                                .addComponent(savedLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                            .addComponent(descriptionScroll, GroupLayout.PREFERRED_SIZE, 316, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(saveButton, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)))
                                .addContainerGap())
                    );
                    // The save button aligns with the bottom of the description box, and the
                    // "saved" indicator sits beneath both.
                    saveInfoPanelLayout.setVerticalGroup(
                        saveInfoPanelLayout.createParallelGroup()
                            .addGroup(saveInfoPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(saveInfoPanelLayout.createParallelGroup(Alignment.TRAILING)
                                    .addGroup(saveInfoPanelLayout.createSequentialGroup()
                                        .addComponent(descriptionLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(descriptionScroll, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(saveButton))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(savedLabel)
                                .addContainerGap(17, Short.MAX_VALUE))
                    );
                }

                // Stacks the world list panel above the description panel at their preferred
                // widths.
                GroupLayout savedMapPanelLayout = new GroupLayout(savedMapPanel);
                savedMapPanel.setLayout(savedMapPanelLayout);
                savedMapPanelLayout.setHorizontalGroup(
                    savedMapPanelLayout.createParallelGroup()
                        .addGroup(savedMapPanelLayout.createSequentialGroup()
                            .addGroup(savedMapPanelLayout.createParallelGroup(Alignment.TRAILING)
                                .addGroup(savedMapPanelLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(saveInfoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGroup(Alignment.LEADING, savedMapPanelLayout.createSequentialGroup()
                                    .addGap(14, 14, 14)
                                    .addComponent(savedWorldPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addContainerGap(26, Short.MAX_VALUE))
                );
                // Vertically, the description panel takes whatever height is left below the list
                // panel.
                savedMapPanelLayout.setVerticalGroup(
                    savedMapPanelLayout.createParallelGroup()
                        .addGroup(savedMapPanelLayout.createSequentialGroup()
                            .addGap(15, 15, 15)
                            .addComponent(savedWorldPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(saveInfoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addContainerGap())
                );
            }
            // Added first, so this card is the one visible until openForMode shows another.
            cardPanel.add(savedMapPanel, "cardSavedMap");

            //======== newMapPanel ========
            {
                newMapPanel.setBackground(new Color(178, 196, 211));

                //======== worldTypePanel ========
                {
                    worldTypePanel.setBackground(new Color(178, 196, 211));
                    worldTypePanel.setBorder(BorderFactory.createTitledBorder(null, "ChooseNewWorldType", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14)));
                    worldTypePanel.setName("test");

                    //---- seedRadio ----
                    seedRadio.setBackground(new Color(178, 196, 211));
                    // All three radios join worldTypeGroup, which keeps them mutually exclusive.
                    worldTypeGroup.add(seedRadio);
                    seedRadio.setText("GenerateSeedWorld");
                    // Each radio has its own handler, which sets the visibility of the seed and
                    // preset widgets for that choice.
                    seedRadio.addActionListener(new SeedRadioListener(AldaRenGUI.this));

                    //---- randomRadio ----
                    randomRadio.setBackground(new Color(178, 196, 211));
                    worldTypeGroup.add(randomRadio);
                    randomRadio.setText("GenerateRandomWorld");
                    randomRadio.addActionListener(new RandomRadioListener(AldaRenGUI.this));

                    //---- flatRadio ----
                    flatRadio.setBackground(new Color(178, 196, 211));
                    worldTypeGroup.add(flatRadio);
                    flatRadio.setText("GenerateFlatWorld");
                    flatRadio.addActionListener(new FlatRadioListener(AldaRenGUI.this));

                    //---- randomHelpLabel ----
                    randomHelpLabel.setFont(new Font("sansserif", Font.PLAIN, 10));
                    randomHelpLabel.setForeground(new Color(51, 51, 51));
                    randomHelpLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    // The three help labels below are fixed at 240 wide in the layout and indented
                    // under their radios.
                    randomHelpLabel.setText("HelpGenerateRandomWorld");
                    randomHelpLabel.setVerticalAlignment(SwingConstants.TOP);
                    randomHelpLabel.setHorizontalTextPosition(SwingConstants.LEFT);

                    //---- seedHelpLabel ----
                    seedHelpLabel.setFont(new Font("sansserif", Font.PLAIN, 10));
                    seedHelpLabel.setForeground(new Color(51, 51, 51));
                    seedHelpLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    seedHelpLabel.setText("HelpGenerateSeedWorld");
                    seedHelpLabel.setVerticalAlignment(SwingConstants.TOP);
                    seedHelpLabel.setHorizontalTextPosition(SwingConstants.LEFT);

                    //---- flatHelpLabel ----
                    flatHelpLabel.setFont(new Font("sansserif", Font.PLAIN, 10));
                    flatHelpLabel.setForeground(new Color(51, 51, 51));
                    flatHelpLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    flatHelpLabel.setText("HelpGenerateFlatWorld");
                    flatHelpLabel.setVerticalAlignment(SwingConstants.TOP);
                    flatHelpLabel.setHorizontalTextPosition(SwingConstants.LEFT);

                    GroupLayout worldTypePanelLayout = new GroupLayout(worldTypePanel);
                    worldTypePanel.setLayout(worldTypePanelLayout);
                    // The radios are indented by 34 and their help labels by 68, and the right gap
                    // soaks up any remaining width.
                    worldTypePanelLayout.setHorizontalGroup(
                        worldTypePanelLayout.createParallelGroup()
                            .addGroup(worldTypePanelLayout.createSequentialGroup()
                                .addGroup(worldTypePanelLayout.createParallelGroup(Alignment.TRAILING)
                                    .addComponent(flatHelpLabel, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(seedHelpLabel, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(worldTypePanelLayout.createParallelGroup()
                                        .addGroup(worldTypePanelLayout.createSequentialGroup()
                                            .addGap(34, 34, 34)
                                            .addGroup(worldTypePanelLayout.createParallelGroup()
                                                .addComponent(flatRadio)
                                                .addComponent(seedRadio)
                                                .addComponent(randomRadio)))
                                        .addGroup(worldTypePanelLayout.createSequentialGroup()
                                            .addGap(68, 68, 68)
                                            .addComponent(randomHelpLabel, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE))))
                                .addContainerGap(186, Short.MAX_VALUE))
                    );
                    // Each radio is followed by its help label, and the groups are separated by 18
                    // pixel gaps; the order is random, then seed, then flat.
                    worldTypePanelLayout.setVerticalGroup(
                        worldTypePanelLayout.createParallelGroup()
                            .addGroup(worldTypePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(randomRadio)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(randomHelpLabel, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(seedRadio)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(seedHelpLabel, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(flatRadio)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(flatHelpLabel)
                                .addContainerGap(21, Short.MAX_VALUE))
                    );
                }

                //======== worldSettingsPanel ========
                {
                    worldSettingsPanel.setBackground(new Color(178, 196, 211));
                    worldSettingsPanel.setBorder(BorderFactory.createTitledBorder(null, "WorldSettings", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 14)));

                    //---- seedField ----
                    seedField.setBackground(new Color(245, 248, 250));
                    seedField.setMaximumSize(new Dimension(12, 28));
                    // seedField has a listener, but the world seed is read through getSeedField
                    // rather than from this event.
                    seedField.addActionListener(new SeedFieldListener(AldaRenGUI.this));

                    //---- useSeedLabel ----
                    useSeedLabel.setFont(new Font("Tahoma", Font.PLAIN, 12));
                    useSeedLabel.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/key.png")));
                    useSeedLabel.setText("UseWorldSeed");
                    // In the layout below, the label's width is fixed at 128 by the layout
                    // constraints, not by this maximum.
                    useSeedLabel.setMaximumSize(new Dimension(180, 16));

                    //---- structuresCheckBox ----
                    structuresCheckBox.setBackground(new Color(178, 196, 211));
                    structuresCheckBox.setText("GenerateStructures");
                    // Both a change listener and an action listener are attached to the same check
                    // box.
                    structuresCheckBox.addChangeListener(new StructuresChangeListener(AldaRenGUI.this));
                    structuresCheckBox.addActionListener(new StructuresActionListener(AldaRenGUI.this));

                    //---- eventsHelpLabel ----
                    eventsHelpLabel.setFont(new Font("sansserif", Font.PLAIN, 10));
                    eventsHelpLabel.setForeground(new Color(51, 51, 51));
                    eventsHelpLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    eventsHelpLabel.setText("HelpGenerateRandomEvents");
                    eventsHelpLabel.setVerticalAlignment(SwingConstants.TOP);
                    eventsHelpLabel.setHorizontalTextPosition(SwingConstants.LEFT);

                    //---- seedPhraseHelpLabel ----
                    seedPhraseHelpLabel.setFont(new Font("sansserif", Font.PLAIN, 10));
                    seedPhraseHelpLabel.setForeground(new Color(51, 51, 51));
                    seedPhraseHelpLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    seedPhraseHelpLabel.setText("HelpGenerateSeedPhrase");
                    seedPhraseHelpLabel.setVerticalAlignment(SwingConstants.TOP);
                    seedPhraseHelpLabel.setHorizontalTextPosition(SwingConstants.LEFT);

                    //---- animalsCheckBox ----
                    animalsCheckBox.setBackground(new Color(178, 196, 211));
                    animalsCheckBox.setText("CreateAnimals");

                    //---- animalsHelpLabel ----
                    animalsHelpLabel.setFont(new Font("sansserif", Font.PLAIN, 10));
                    animalsHelpLabel.setForeground(new Color(51, 51, 51));
                    animalsHelpLabel.setHorizontalAlignment(SwingConstants.LEFT);
                    animalsHelpLabel.setText("HelpGenerateRandomAnimals");
                    animalsHelpLabel.setVerticalAlignment(SwingConstants.TOP);
                    animalsHelpLabel.setHorizontalTextPosition(SwingConstants.LEFT);

                    //---- spacerLabel ----
                    spacerLabel.setText(" ");

                    //---- presetComboBox ----
                    presetComboBox.setModel(new DefaultComboBoxModel(new String[] {
                        "Item 1",
                        "Item 2",
                        "Item 3",
                        "Item 4"
                    }));
                    // Each change of selection copies the chosen preset's string into presetText
                    // through presetComboBoxActionPerformed.
                    presetComboBox.addActionListener(new PresetComboBoxListener(AldaRenGUI.this));

                    //---- presetsLabel ----
                    presetsLabel.setText("FlatWorldPresets");

                    //---- presetTypedLabel ----
                    presetTypedLabel.setText("FlatWorldPresetTyped");

                    // The checkboxes and the preset combo share the left column, and the
                    // typed-preset field sits 68 to the right. The seed row is laid out as a
                    // separate trailing group, with the spacer label on its right.
                    GroupLayout worldSettingsPanelLayout = new GroupLayout(worldSettingsPanel);
                    worldSettingsPanel.setLayout(worldSettingsPanelLayout);
                    worldSettingsPanelLayout.setHorizontalGroup(
                        worldSettingsPanelLayout.createParallelGroup()
                            .addGroup(worldSettingsPanelLayout.createSequentialGroup()
                                .addGap(32, 32, 32)
                                .addGroup(worldSettingsPanelLayout.createParallelGroup(Alignment.TRAILING)
                                    .addComponent(eventsHelpLabel, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(worldSettingsPanelLayout.createParallelGroup()
                                        .addGroup(worldSettingsPanelLayout.createSequentialGroup()
                                            .addGroup(worldSettingsPanelLayout.createParallelGroup()
                                                .addComponent(animalsCheckBox)
                                                .addComponent(structuresCheckBox)
                                                .addComponent(presetComboBox, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(presetsLabel))
                                            .addGap(68, 68, 68)
                                            .addGroup(worldSettingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(presetTypedLabel)
                                                .addComponent(presetText, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(worldSettingsPanelLayout.createSequentialGroup()
                                            .addGap(37, 37, 37)
                                            .addComponent(animalsHelpLabel, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE))))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(Alignment.TRAILING, worldSettingsPanelLayout.createSequentialGroup()
                                .addGroup(worldSettingsPanelLayout.createParallelGroup()
                                    .addGroup(worldSettingsPanelLayout.createSequentialGroup()
                                        .addGap(34, 34, 34)
                                        .addComponent(useSeedLabel, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(seedField, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(worldSettingsPanelLayout.createSequentialGroup()
                                        .addGap(70, 70, 70)
                                        .addComponent(seedPhraseHelpLabel, GroupLayout.PREFERRED_SIZE, 317, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(spacerLabel)
                                .addGap(33, 33, 33))
                    );
                    // The seed row is placed under the preset row, so when only one set is
                    // visible, the hidden set still reserves its space in the layout.
                    worldSettingsPanelLayout.setVerticalGroup(
                        worldSettingsPanelLayout.createParallelGroup()
                            .addGroup(worldSettingsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(structuresCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(eventsHelpLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(animalsCheckBox)
                                .addGap(1, 1, 1)
                                .addComponent(animalsHelpLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                                .addGroup(worldSettingsPanelLayout.createParallelGroup()
                                    .addGroup(worldSettingsPanelLayout.createSequentialGroup()
                                        .addGap(77, 77, 77)
                                        .addComponent(spacerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(60, 60, 60))
                                    .addGroup(worldSettingsPanelLayout.createSequentialGroup()
                                        .addGroup(worldSettingsPanelLayout.createParallelGroup(Alignment.BASELINE)
                                            .addComponent(presetsLabel, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(presetTypedLabel, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
                                        .addGap(7, 7, 7)
                                        .addGroup(worldSettingsPanelLayout.createParallelGroup(Alignment.BASELINE)
                                            .addComponent(presetComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(presetText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(worldSettingsPanelLayout.createParallelGroup(Alignment.BASELINE)
                                            .addComponent(useSeedLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(seedField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(seedPhraseHelpLabel, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE))))
                    );

                    //---- presetComboBox ----
                    presetComboBox.getAccessibleContext().setAccessibleName("comboboxFlatWorldPresets");
                }

                // The settings panel can grow to the width of the fixed-width world-type panel
                // above it, and both are right-aligned with a 45 pixel right gap.
                GroupLayout newMapPanelLayout = new GroupLayout(newMapPanel);
                newMapPanel.setLayout(newMapPanelLayout);
                newMapPanelLayout.setHorizontalGroup(
                    newMapPanelLayout.createParallelGroup()
                        .addGroup(Alignment.TRAILING, newMapPanelLayout.createSequentialGroup()
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(newMapPanelLayout.createParallelGroup(Alignment.TRAILING, false)
                                .addGroup(newMapPanelLayout.createSequentialGroup()
                                    .addGap(6, 6, 6)
                                    .addComponent(worldSettingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addComponent(worldTypePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(45, 45, 45))
                );
                // The world-type panel takes its natural height, and the settings panel is fixed
                // at 233 tall below it.
                newMapPanelLayout.setVerticalGroup(
                    newMapPanelLayout.createParallelGroup()
                        .addGroup(newMapPanelLayout.createSequentialGroup()
                            .addGap(16, 16, 16)
                            .addComponent(worldTypePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(worldSettingsPanel, GroupLayout.PREFERRED_SIZE, 233, GroupLayout.PREFERRED_SIZE)
                            .addContainerGap())
                );
            }
            // The second card, shown by openForMode when mode is 4.
            cardPanel.add(newMapPanel, "cardNewMap");
        }

        //======== settingsMenu ========
        {
            settingsMenu.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/cog.png")));
            settingsMenu.setText("Settings");

            //---- openFolderItem ----
            openFolderItem.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/folder_go.png")));
            openFolderItem.setText("openFolder");
            // Opens or prepares the saved-worlds folder through openFolderItemActionPerformed.
            openFolderItem.addActionListener(new OpenSavedWorldsFolderListener(AldaRenGUI.this));
            settingsMenu.add(openFolderItem);

            //---- refreshItem ----
            refreshItem.setIcon(new ImageIcon(getClass().getResource("/aldaren/images/arrow_refresh.png")));
            refreshItem.setText("refresh");
            // Reloads the saved-world list through the controller, the same call the constructor
            // makes.
            refreshItem.addActionListener(new RefreshSavedWorldsListener(AldaRenGUI.this));
            settingsMenu.add(refreshItem);
        }
        menuBar.add(settingsMenu);
        setJMenuBar(menuBar);

        // The card panel is fixed at 536 wide, and the start button, fixed at 512 by 45, sits
        // below it, indented by a further 14.
        GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentPaneLayout);
        contentPaneLayout.setHorizontalGroup(
            contentPaneLayout.createParallelGroup()
                .addGroup(contentPaneLayout.createSequentialGroup()
                    .addGap(14, 14, 14)
                    .addGroup(contentPaneLayout.createParallelGroup()
                        .addGroup(contentPaneLayout.createSequentialGroup()
                            .addGap(14, 14, 14)
                            .addComponent(startButton, GroupLayout.PREFERRED_SIZE, 512, GroupLayout.PREFERRED_SIZE))
                        .addComponent(cardPanel, GroupLayout.PREFERRED_SIZE, 536, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18))
        );
        // The card panel prefers 476 tall and takes any extra height; the start button stays at
        // 45.
        contentPaneLayout.setVerticalGroup(
            contentPaneLayout.createParallelGroup()
                .addGroup(contentPaneLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(cardPanel, GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(startButton, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))
        );
        // pack sizes the frame from the layouts above. With resizing turned off, that size is
        // kept.
        pack();
        // Closing hides the frame; processWindowEvent also hides it explicitly on WINDOW_CLOSING.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    }

    /**
     * Entry point; schedules the wizard launcher on the event dispatch thread.
     *
     * @param args   Launch arguments, not used.
     */
    public static void main(String[] args) {
        // The window translates itself as it is built, so localization starts first, as in
        // aldaren.Main.
        AppStarter.startLocalization("Server Launcher", "servertool");
        // Building Swing components on the event dispatch thread keeps all UI work on one thread.
        EventQueue.invokeLater(new AldaRenLauncher());
    }

    /**
     * Gives the controller the full list model that it fills and that the search handlers filter.
     */
    public final DefaultListModel getAllWorlds() {
        return allWorlds;
    }

    public final JList getWorldList() {
        return worldList;
    }

    /**
     * The search handlers disable this button whenever they rebuild the list.
     */
    public final JButton getSaveButton() {
        return saveButton;
    }

    /**
     * This area edits through the LimitedDocument installed in the constructor.
     */
    public final JTextArea getDescriptionArea() {
        return descriptionArea;
    }

    /**
     * Returns the same label as getSavedIndicator.
     */
    public final JLabel getSavedLabel() {
        return savedLabel;
    }

    /**
     * The seed field is shown only while the seed radio is chosen.
     */
    public final JTextField getSeedField() {
        return seedField;
    }

    /**
     * Returns savedLabel, the same object that getSavedLabel returns.
     */
    public final JLabel getSavedIndicator() {
        return savedLabel;
    }

    public final JLabel getDescriptionLabel() {
        return descriptionLabel;
    }

    public final JLabel getUseSeedLabel() {
        return useSeedLabel;
    }

    /**
     * The delete action itself runs through deleteButtonActionPerformed.
     */
    public final JButton getDeleteButton() {
        return deleteButton;
    }

    /**
     * The world type comes from openForMode (3 for saved, 4 for new), and the path comes from the
     * controller at click time, so the current selection decides which world is used.
     */
    static void startButtonActionPerformed(AldaRenGUI gui, ActionEvent event) {
        WizardController.launch(gui.controller.worldType, gui.controller.getWorldPath(), gui);
    }

    /**
     * The template button is enabled only while a value is selected. Clearing the selection, as
     * both search handlers do, fires this handler and disables it again. loadSelectedMap runs on
     * every change, including when the selection becomes empty.
     */
    static void worldListValueChanged(AldaRenGUI gui, ListSelectionEvent event) {
        gui.createTemplateButton.setEnabled(gui.worldList.getSelectedValue() != null);
        gui.controller.loadSelectedMap();
    }

    static void deleteButtonActionPerformed(AldaRenGUI gui, ActionEvent event) {
        // Removal of the selected world is left to the controller.
        gui.controller.deleteSelectedMap();
    }

    /**
     * Shows only the saved worlds whose names start with the search text.
     */
    static void searchFieldKeyEvent(AldaRenGUI gui, KeyEvent event) {
        // The match is a case-insensitive prefix test using the default locale. For example, with
        // allWorlds "Alpha", "alpine", "Beta" and the text "AL", the search becomes "al" and
        // filteredWorlds becomes "Alpha", "alpine". An empty search matches every entry, because
        // every string starts with the empty string.
        String search = gui.searchField.getText().toLowerCase();
        // Clearing first means each event builds the result from scratch, so characters that are
        // typed or deleted are both handled the same way.
        gui.filteredWorlds.clear();
        // The selection, description, save button and info panel are all reset, so no world's
        // details stay on screen after it may have been filtered out.
        gui.worldList.clearSelection();
        gui.descriptionArea.setText("");
        gui.saveButton.setEnabled(false);
        gui.saveInfoPanel.setVisible(false);
        // Entries are copied in allWorlds order, and duplicates in allWorlds stay duplicated.
        // toString on each element must not return null.
        for (int i = 0; i < gui.allWorlds.size(); i++) {
            if (gui.allWorlds.get(i).toString().toLowerCase().startsWith(search)) {
                gui.filteredWorlds.addElement(gui.allWorlds.get(i));
            }
        }
    }

    /**
     * Clears the search text and lists all saved worlds again.
     */
    static void clearSearchButtonActionPerformed(AldaRenGUI gui, ActionEvent event) {
        // The search text is emptied first, so the filter below matches every entry.
        gui.searchField.setText("");
        // This value is always the empty string here, so the loop copies all of allWorlds, in
        // order, into filteredWorlds.
        String search = gui.searchField.getText().toLowerCase();
        gui.filteredWorlds.clear();
        // As in searchFieldKeyEvent, the selection and description details are reset before the
        // list is rebuilt.
        gui.worldList.clearSelection();
        gui.descriptionArea.setText("");
        gui.saveInfoPanel.setVisible(false);
        gui.saveButton.setEnabled(false);
        for (int i = 0; i < gui.allWorlds.size(); i++) {
            if (gui.allWorlds.get(i).toString().toLowerCase().startsWith(search)) {
                gui.filteredWorlds.addElement(gui.allWorlds.get(i));
            }
        }
    }

    /**
     * Opens the create-template form for the selected saved world.
     */
    static void createTemplateButtonActionPerformed(AldaRenGUI gui, ActionEvent event) {
        ((GUICreateWorldTemplate) gui.startGui.showScreen(8, 0)).loadSavedWorlds(gui.worldList.getSelectedValue().toString());
    }

    /**
     * Zips the selected saved world into the export folder and opens that folder.
     */
    static void exportButtonActionPerformed(AldaRenGUI gui, ActionEvent event) {
        // Without a selection, a translated message is shown and nothing is written to disk.
        if (gui.worldList.getSelectedValue() == null) {
            DialogUtils.showMessage(Localization.getInstance().translate("NoSaveSelected"),
                    Localization.getInstance().translate("PleaseSelectSavedWorld"));
            return;
        }
        // The list's display string is used directly as the folder name and as the zip name.
        String worldName = gui.worldList.getSelectedValue().toString();
        try {
            // The source folder is savedWorldsPath, then a separator, then the world name. For a
            // world named "Alpha", that is savedWorldsPath + separator + "Alpha".
            File worldFolder = new File(gui.config.savedWorldsPath + File.separator + worldName);
            File exportFolder = new File(gui.config.exportsPath);
            // Missing parent folders of the export path are created before the zip file is
            // written.
            if (!exportFolder.exists()) {
                exportFolder.mkdirs();
            }
            // The archive is named after the world; for "Alpha" it becomes "Alpha.zip" inside the
            // export folder.
            File zipFile = new File(exportFolder + File.separator + worldName + ".zip");
            // An earlier export of the same world is deleted first, so the new archive replaces it
            // rather than being merged with it.
            if (zipFile.exists()) {
                zipFile.delete();
                zipFile = new File(exportFolder + File.separator + worldName + ".zip");
            }
            // The whole world folder goes into the single zip file. A failure here skips the
            // folder opening below and goes to the catch block.
            FileUtil.zipFolder(worldFolder, zipFile);
            // The folder is opened only if zipFolder returns without throwing. Any exception is
            // printed to standard error and shown to the user.
            FileUtil.openFolder(exportFolder.getAbsolutePath());
        } catch (Exception e) {
            // The stack trace goes to standard error before the dialog shows the world name and
            // the exception to the user.
            e.printStackTrace();
            DialogUtils.showErrorWithCause("", Localization.getInstance().translate("ExportWorldToZip"), worldName, e);
        }
    }

    static void saveButtonActionPerformed(AldaRenGUI gui, ActionEvent event) {
        // The text has already passed through the LimitedDocument installed in the constructor.
        gui.controller.saveDescription(gui.descriptionArea.getText());
    }

    /**
     * Each of the three radio handlers sets all seven widgets explicitly, so the result depends
     * only on the radio clicked and not on the one chosen before. Seed shows the seed widgets and
     * hides the preset widgets.
     */
    static void seedRadioActionPerformed(AldaRenGUI gui, ActionEvent event) {
        gui.seedPhraseHelpLabel.setVisible(true);
        gui.seedField.setVisible(true);
        gui.useSeedLabel.setVisible(true);
        gui.presetsLabel.setVisible(false);
        gui.presetTypedLabel.setVisible(false);
        gui.presetText.setVisible(false);
        gui.presetComboBox.setVisible(false);
    }

    /**
     * Random hides both the seed widgets and the preset widgets, matching the state the
     * constructor sets up.
     */
    static void randomRadioActionPerformed(AldaRenGUI gui, ActionEvent event) {
        gui.seedPhraseHelpLabel.setVisible(false);
        gui.seedField.setVisible(false);
        gui.useSeedLabel.setVisible(false);
        gui.presetsLabel.setVisible(false);
        gui.presetTypedLabel.setVisible(false);
        gui.presetText.setVisible(false);
        gui.presetComboBox.setVisible(false);
    }

    /**
     * Flat shows the preset widgets and hides the seed widgets.
     */
    static void flatRadioActionPerformed(AldaRenGUI gui, ActionEvent event) {
        gui.seedPhraseHelpLabel.setVisible(false);
        gui.seedField.setVisible(false);
        gui.useSeedLabel.setVisible(false);
        gui.presetsLabel.setVisible(true);
        gui.presetTypedLabel.setVisible(true);
        gui.presetText.setVisible(true);
        gui.presetComboBox.setVisible(true);
    }

    static void seedFieldActionPerformed(AldaRenGUI gui, ActionEvent event) {
    }

    static void structuresCheckBoxStateChanged(AldaRenGUI gui, ChangeEvent event) {
    }

    static void structuresCheckBoxActionPerformed(AldaRenGUI gui, ActionEvent event) {
    }

    /**
     * Copies the chosen preset's string into the editable field, overwriting anything typed there.
     * getPresetText later returns that field lowercased.
     */
    static void presetComboBoxActionPerformed(AldaRenGUI gui, ActionEvent event) {
        gui.presetText.setText(gui.getPresetSettings());
    }

    static void openFolderItemActionPerformed(AldaRenGUI gui, ActionEvent event) {
        // The path is baseDir joined directly to "worlds/savedworlds/" with no separator added, so
        // baseDir must already end with one for the two parts to join. Export reads
        // config.savedWorldsPath instead.
        StartGUI.ensureFolder(gui.config.baseDir + "worlds/savedworlds/");
    }

    static void refreshItemActionPerformed(AldaRenGUI gui, ActionEvent event) {
        // Rebuilding the list is left to the controller; the current search text is not reapplied
        // here.
        gui.controller.refreshMapList();
    }
}
