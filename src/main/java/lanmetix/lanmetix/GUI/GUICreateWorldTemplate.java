/*
 * Builds a four-card wizard that turns a folder from the saved-worlds directory into a world
 * template. The user picks a save, enters name, author, version and description in a chosen
 * language, adds up to three screenshots and extra material, and picks up to three tags. The
 * constructor creates and lays out every Swing component. The static *ActionPerformed handlers
 * then switch cards on the shared CardLayout, check the input, and keep screenshotCount and
 * screenshotFiles in step with the preview labels. attachTo must run before the info step's Next
 * and before a finished template is shown, because both read the main window's map table through
 * the controller it sets. The finish button starts a CreateWorldTask built with this frame, and
 * the frame's inputs and progress controls are public for such outside code.
 */
package lanmetix.lanmetix.GUI;

import GUI.StartGUI;

import java.awt.CardLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import lanmetix.config.CredentialStore;
import lanmetix.config.LauncherPaths;
import lanmetix.document.LimitedDocument;
import lanmetix.table.filter.DialogUtils;
import lanmetix.info.FileMapMetadata;
import lanmetix.info.MapMetadata;
import lanmetix.lanmetix.LanmeTixController;
import lanmetix.tags.EmptyTag;
import lanmetix.tags.TagIcons;
import lanmetix.tasks.CreateWorldTask;
import veltavel.global.AppStarter;
import veltavel.global.files.FileUtil;
import veltavel.global.language.Language;
import veltavel.global.localization.Localization;

/**
 * Four-step wizard frame laid out on a CardLayout with the cards "saveCard", "info", "material"
 * and "tags". The constructor and attachTo both open on "info". "saveCard" is reached only through
 * previousInfoButton.
 */
public class GUICreateWorldTemplate extends LanmeTixBaseFrame {

    /**
     * The CardLayout installed on cardPanel at construction. Every step handler switches cards
     * through it using the names "saveCard", "info", "material" and "tags", so a renamed card must
     * also be renamed in each show call.
     */
    CardLayout cardLayout;
    /**
     * Number of screenshot slots filled, from 0 to 3. Slots fill and empty strictly from the end,
     * so entries 0 to screenshotCount-1 of screenshotFiles hold files and the rest are null. The
     * add and remove handlers use this value to pick their slot, and copyScreenshots uses it as
     * its loop bound.
     */
    public int screenshotCount = 0;
    /**
     * One chosen image per preview label: index 0 belongs to screenshot1Label and index 2 to
     * screenshot3Label. chooseScreenshot writes a slot, removeScreenshotButtonActionPerformed
     * clears it, and copyScreenshots reads slot i to write Screenshot(i+1).png.
     */
    File screenshotFiles[] = new File[3];
    /**
     * The current creation task. One is made at construction without being started, and
     * createTemplateButtonActionPerformed replaces it each time a run begins, so the field always
     * refers to the last task created.
     */
    CreateWorldTask templateLoader;
    /**
     * Created on the first screenshot pick and then reused, so later dialogs reopen in the
     * directory the user last browsed instead of the starting screenshots folder.
     */
    private JFileChooser fileChooser;
    /**
     * The map window's controller, set when the frame is attached to a window.
     */
    LanmeTixController controller;

    /**
     * Creates new form GUICreateWorldTemplate
     */
    public GUICreateWorldTemplate() {
        // All components are created before any layout code, because the GroupLayout definitions
        // below refer to many of them together and each must already exist when it is added to a
        // group.
        cardPanel = new JPanel();
        saveCardPanel = new JPanel();
        nextSaveButton = new JButton();
        savedWorldCardPanel = new JPanel();
        savedWorldsCombo = new JComboBox<>();
        savedWorldLabel = new JLabel();
        savedWorldPanel = new JPanel();
        savedWorldInfoLabel = new JLabel();
        infoPanel = new JPanel();
        nextInfoButton = new JButton();
        previousInfoButton = new JButton();
        worldDetailsPanel = new JPanel();
        languageLabel = new JLabel();
        languageCombo = new JComboBox<>();
        nameLabel = new JLabel();
        nameField = new JTextField();
        authorLabel = new JLabel();
        authorField = new JTextField();
        versionLabel = new JLabel();
        versionField = new JTextField();
        descriptionLabel = new JLabel();
        descriptionScroll = new JScrollPane();
        descriptionArea = new JTextArea();
        nameInfoPanel = new JPanel();
        nameInfoLabel = new JLabel();
        saveNameLabel = new JLabel();
        saveNameField = new JTextField();
        materialPanel = new JPanel();
        nextMaterialButton = new JButton();
        previousMaterialButton = new JButton();
        materialDetailsPanel = new JPanel();
        addScreenshotButton = new JButton();
        removeScreenshotButton = new JButton();
        materialHintPanel = new JPanel();
        materialHintLabel = new JLabel();
        openFolderButton = new JButton();
        screenshotHintPanel = new JPanel();
        screenshotHintLabel = new JLabel();
        screenshot2Label = new JLabel();
        screenshot1Label = new JLabel();
        screenshot3Label = new JLabel();
        tagsCardPanel = new JPanel();
        createTemplateButton = new JButton();
        previousTagsButton = new JButton();
        tagsDetailsPanel = new JPanel();
        firstTagLabel = new JLabel();
        firstTagCombo = new JComboBox<>();
        secondTagLabel = new JLabel();
        secondTagCombo = new JComboBox<>();
        thirdTagLabel = new JLabel();
        thirdTagCombo = new JComboBox<>();
        tagsPanel = new JPanel();
        tagsInfoLabel = new JLabel();
        loadingLabel = new JLabel();

        // Overridden near the end of the constructor by HIDE_ON_CLOSE. The later call wins, so
        // closing the window hides the wizard instead of ending the process.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setResizable(false);

        cardPanel.setPreferredSize(new java.awt.Dimension(600, 400));
        // The layout must stay a CardLayout. The constructor later casts cardPanel.getLayout() to
        // CardLayout to obtain cardLayout, and every card is added under a string name that the
        // handlers pass to show.
        cardPanel.setLayout(new java.awt.CardLayout());

        saveCardPanel.setBackground(new java.awt.Color(178, 196, 211));

        nextSaveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/arrow_right.png"))); // NOI18N
        nextSaveButton.setText("Next");
        nextSaveButton.setMaximumSize(new java.awt.Dimension(93, 25));
        nextSaveButton.setMinimumSize(new java.awt.Dimension(93, 25));
        nextSaveButton.setPreferredSize(new java.awt.Dimension(93, 25));
        nextSaveButton.addActionListener(new CreateWorldTemplateNextSaveListener(this));

        savedWorldCardPanel.setBackground(new java.awt.Color(178, 196, 211));
        savedWorldCardPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "SelectSavedWorld1", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 18))); // NOI18N

        // Placeholder entries. loadSavedWorlds clears the combo with removeAllItems before filling
        // it with save folders, and the constructor calls it before the frame is ever shown.
        savedWorldsCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        savedWorldLabel.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        savedWorldLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/picture_save.png"))); // NOI18N
        savedWorldLabel.setText("SavedWorld");

        savedWorldPanel.setBackground(new java.awt.Color(178, 196, 211));
        savedWorldPanel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(122, 134, 144), 1, true));

        savedWorldInfoLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        savedWorldInfoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/information.png"))); // NOI18N
        savedWorldInfoLabel.setText("GuiCreateWorldInfo1");
        savedWorldInfoLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        savedWorldInfoLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        javax.swing.GroupLayout savedWorldPanelLayout = new javax.swing.GroupLayout(savedWorldPanel);
        savedWorldPanel.setLayout(savedWorldPanelLayout);
        savedWorldPanelLayout.setHorizontalGroup(
            savedWorldPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(savedWorldPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(savedWorldInfoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
        );
        savedWorldPanelLayout.setVerticalGroup(
            savedWorldPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(savedWorldPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(savedWorldInfoLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout savedWorldCardPanelLayout = new javax.swing.GroupLayout(savedWorldCardPanel);
        savedWorldCardPanel.setLayout(savedWorldCardPanelLayout);
        savedWorldCardPanelLayout.setHorizontalGroup(
            savedWorldCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(savedWorldCardPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(savedWorldCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(savedWorldCardPanelLayout.createSequentialGroup()
                        .addGroup(savedWorldCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(savedWorldLabel)
                            .addComponent(savedWorldsCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 278, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 238, Short.MAX_VALUE))
                    .addComponent(savedWorldPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        savedWorldCardPanelLayout.setVerticalGroup(
            savedWorldCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(savedWorldCardPanelLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(savedWorldPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(27, 27, 27)
                .addComponent(savedWorldLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(savedWorldsCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(300, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout saveCardPanelLayout = new javax.swing.GroupLayout(saveCardPanel);
        saveCardPanel.setLayout(saveCardPanelLayout);
        saveCardPanelLayout.setHorizontalGroup(
            saveCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(saveCardPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(saveCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(saveCardPanelLayout.createSequentialGroup()
                        .addComponent(savedWorldCardPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, saveCardPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(nextSaveButton, javax.swing.GroupLayout.PREFERRED_SIZE, 134, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        saveCardPanelLayout.setVerticalGroup(
            saveCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(saveCardPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(savedWorldCardPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nextSaveButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Added first, so it is the card CardLayout displays by default until the explicit show
        // call near the end of the constructor runs.
        cardPanel.add(saveCardPanel, "saveCard");

        infoPanel.setBackground(new java.awt.Color(178, 196, 211));
        infoPanel.setPreferredSize(new java.awt.Dimension(600, 400));

        nextInfoButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/arrow_right.png"))); // NOI18N
        nextInfoButton.setText("Next");
        nextInfoButton.setMaximumSize(new java.awt.Dimension(93, 25));
        nextInfoButton.setMinimumSize(new java.awt.Dimension(93, 25));
        nextInfoButton.setPreferredSize(new java.awt.Dimension(93, 25));
        nextInfoButton.addActionListener(new CreateWorldTemplateNextInfoListener(this));

        previousInfoButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/arrow_left.png"))); // NOI18N
        previousInfoButton.setText("Previous");
        previousInfoButton.addActionListener(new CreateWorldTemplatePreviousInfoListener(this));

        worldDetailsPanel.setBackground(new java.awt.Color(178, 196, 211));
        // The titled-border string is the same key that initContent later translates and sets as
        // this border's title. The same holds for the borders of materialDetailsPanel and
        // tagsDetailsPanel.
        worldDetailsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "WorldTemplateDetails1", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 17))); // NOI18N

        languageLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        languageLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/world.png"))); // NOI18N
        languageLabel.setText("WorldTemplateLanguage");

        nameLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        nameLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/tag_blue.png"))); // NOI18N
        nameLabel.setText("WorldTemplateName");

        authorLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        authorLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/user_gray.png"))); // NOI18N
        authorLabel.setText("WorldTemplateAuthor");

        versionLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        versionLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/time.png"))); // NOI18N
        versionLabel.setText("WorldTemplateVersion");

        // Version is not among the fields that nextInfoButtonActionPerformed requires before
        // leaving the info card.
        versionField.setText("1.0");

        descriptionLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        descriptionLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/text_align_left.png"))); // NOI18N
        descriptionLabel.setText("WorldTemplateDescription");

        descriptionArea.setColumns(20);
        descriptionArea.setRows(5);
        descriptionArea.setMaximumSize(new java.awt.Dimension(232, 92));
        descriptionArea.setMinimumSize(new java.awt.Dimension(232, 92));
        descriptionScroll.setViewportView(descriptionArea);

        nameInfoPanel.setBackground(new java.awt.Color(178, 196, 211));
        nameInfoPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(122, 134, 144)));

        nameInfoLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        nameInfoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/information.png"))); // NOI18N
        nameInfoLabel.setText("GuiCreateWorldInfo2");
        nameInfoLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        nameInfoLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        javax.swing.GroupLayout nameInfoPanelLayout = new javax.swing.GroupLayout(nameInfoPanel);
        nameInfoPanel.setLayout(nameInfoPanelLayout);
        nameInfoPanelLayout.setHorizontalGroup(
            nameInfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(nameInfoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(nameInfoLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 510, Short.MAX_VALUE)
                .addContainerGap())
        );
        nameInfoPanelLayout.setVerticalGroup(
            nameInfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(nameInfoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(nameInfoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        saveNameLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        saveNameLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/picture_save.png"))); // NOI18N
        saveNameLabel.setText("SaveName");

        // Read-only mirror of the chosen save. Within this class, only loadSavedWorlds and
        // nextSaveButtonActionPerformed write it, each copying the combo's selected item.
        saveNameField.setEditable(false);

        javax.swing.GroupLayout worldDetailsPanelLayout = new javax.swing.GroupLayout(worldDetailsPanel);
        worldDetailsPanel.setLayout(worldDetailsPanelLayout);
        worldDetailsPanelLayout.setHorizontalGroup(
            worldDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(worldDetailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(worldDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(worldDetailsPanelLayout.createSequentialGroup()
                        .addGroup(worldDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(nameInfoPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(worldDetailsPanelLayout.createSequentialGroup()
                                .addGroup(worldDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, 391, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGroup(worldDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(nameLabel)
                                        .addGroup(worldDetailsPanelLayout.createSequentialGroup()
                                            .addGap(10, 10, 10)
                                            .addComponent(languageCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 391, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addComponent(languageLabel)
                                        .addComponent(saveNameField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 391, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 107, Short.MAX_VALUE)))
                        .addContainerGap())
                    .addGroup(worldDetailsPanelLayout.createSequentialGroup()
                        .addGroup(worldDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(saveNameLabel)
                            .addGroup(worldDetailsPanelLayout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addGroup(worldDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(authorField)
                                    .addComponent(descriptionScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
                                    .addComponent(versionField)))
                            .addComponent(authorLabel)
                            .addComponent(descriptionLabel)
                            .addComponent(versionLabel))
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        worldDetailsPanelLayout.setVerticalGroup(
            worldDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, worldDetailsPanelLayout.createSequentialGroup()
                .addComponent(nameInfoPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveNameLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addComponent(languageLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(languageCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(nameLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(authorLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(authorField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(versionLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(versionField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(37, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout infoPanelLayout = new javax.swing.GroupLayout(infoPanel);
        infoPanel.setLayout(infoPanelLayout);
        infoPanelLayout.setHorizontalGroup(
            infoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(infoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(infoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(worldDetailsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(infoPanelLayout.createSequentialGroup()
                        .addComponent(previousInfoButton, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(nextInfoButton, javax.swing.GroupLayout.PREFERRED_SIZE, 137, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        infoPanelLayout.setVerticalGroup(
            infoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(infoPanelLayout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addComponent(worldDetailsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(infoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(previousInfoButton)
                    .addComponent(nextInfoButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        cardPanel.add(infoPanel, "info");

        materialPanel.setBackground(new java.awt.Color(178, 196, 211));
        materialPanel.setPreferredSize(new java.awt.Dimension(600, 400));

        nextMaterialButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/arrow_right.png"))); // NOI18N
        nextMaterialButton.setText("Next");
        nextMaterialButton.addActionListener(new CreateWorldTemplateNextMaterialListener(this));

        previousMaterialButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/arrow_left.png"))); // NOI18N
        previousMaterialButton.setText("Previous");
        previousMaterialButton.addActionListener(new CreateWorldTemplatePreviousMaterialListener(this));

        materialDetailsPanel.setBackground(new java.awt.Color(178, 196, 211));
        materialDetailsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "WorldTemplateDetails2", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 17))); // NOI18N
        materialDetailsPanel.setMaximumSize(new java.awt.Dimension(538, 490));
        materialDetailsPanel.setMinimumSize(new java.awt.Dimension(538, 490));

        addScreenshotButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/picture_add.png"))); // NOI18N
        addScreenshotButton.setText("AddScreenshot");
        addScreenshotButton.addActionListener(new CreateWorldTemplateAddScreenshotListener(this));

        removeScreenshotButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/picture_delete.png"))); // NOI18N
        removeScreenshotButton.setText("RemoveScreenshot");
        removeScreenshotButton.addActionListener(new CreateWorldTemplateRemoveScreenshotListener(this));

        materialHintPanel.setBackground(new java.awt.Color(178, 196, 211));
        materialHintPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(122, 134, 144)));

        materialHintLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        materialHintLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/information.png"))); // NOI18N
        materialHintLabel.setText("GuiCreateWorldInfo3");
        materialHintLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        materialHintLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        javax.swing.GroupLayout materialHintPanelLayout = new javax.swing.GroupLayout(materialHintPanel);
        materialHintPanel.setLayout(materialHintPanelLayout);
        materialHintPanelLayout.setHorizontalGroup(
            materialHintPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(materialHintPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(materialHintLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 468, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        materialHintPanelLayout.setVerticalGroup(
            materialHintPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, materialHintPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(materialHintLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        openFolderButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/folder_page.png"))); // NOI18N
        openFolderButton.setText("OpenMaterialFolder");
        openFolderButton.addActionListener(new CreateWorldTemplateOpenFolderListener(this));

        screenshotHintPanel.setBackground(new java.awt.Color(178, 196, 211));
        screenshotHintPanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(122, 134, 144)));
        screenshotHintPanel.setMaximumSize(new java.awt.Dimension(700, 100));

        screenshotHintLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        screenshotHintLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/information.png"))); // NOI18N
        screenshotHintLabel.setText("GuiCreateWorldInfo4");
        screenshotHintLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        screenshotHintLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        javax.swing.GroupLayout screenshotHintPanelLayout = new javax.swing.GroupLayout(screenshotHintPanel);
        screenshotHintPanel.setLayout(screenshotHintPanelLayout);
        screenshotHintPanelLayout.setHorizontalGroup(
            screenshotHintPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(screenshotHintPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(screenshotHintLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 484, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        screenshotHintPanelLayout.setVerticalGroup(
            screenshotHintPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(screenshotHintPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(screenshotHintLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The three preview labels show the 100 by 100 images from scaleIcon. Their group in the
        // material layout uses fixed sizes of about 113 to 118 by 105 pixels, which take the place
        // of these 16 by 16 preferred sizes.
        screenshot2Label.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        screenshot2Label.setMaximumSize(new java.awt.Dimension(16, 16));
        screenshot2Label.setMinimumSize(new java.awt.Dimension(16, 16));
        screenshot2Label.setPreferredSize(new java.awt.Dimension(16, 16));

        screenshot1Label.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        screenshot1Label.setMaximumSize(new java.awt.Dimension(16, 16));
        screenshot1Label.setMinimumSize(new java.awt.Dimension(16, 16));
        screenshot1Label.setPreferredSize(new java.awt.Dimension(16, 16));

        screenshot3Label.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        screenshot3Label.setMaximumSize(new java.awt.Dimension(16, 16));
        screenshot3Label.setMinimumSize(new java.awt.Dimension(16, 16));
        screenshot3Label.setPreferredSize(new java.awt.Dimension(16, 16));

        javax.swing.GroupLayout materialDetailsPanelLayout = new javax.swing.GroupLayout(materialDetailsPanel);
        materialDetailsPanel.setLayout(materialDetailsPanelLayout);
        materialDetailsPanelLayout.setHorizontalGroup(
            materialDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(materialDetailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(materialDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(materialDetailsPanelLayout.createSequentialGroup()
                        .addComponent(addScreenshotButton, javax.swing.GroupLayout.PREFERRED_SIZE, 205, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(removeScreenshotButton, javax.swing.GroupLayout.PREFERRED_SIZE, 209, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(21, 21, 21))
                    .addGroup(materialDetailsPanelLayout.createSequentialGroup()
                        .addGroup(materialDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(openFolderButton, javax.swing.GroupLayout.PREFERRED_SIZE, 217, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(materialDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addComponent(materialHintPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(screenshotHintPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(materialDetailsPanelLayout.createSequentialGroup()
                        .addComponent(screenshot1Label, javax.swing.GroupLayout.PREFERRED_SIZE, 118, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(78, 78, 78)
                        .addComponent(screenshot2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 114, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(screenshot3Label, javax.swing.GroupLayout.PREFERRED_SIZE, 113, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        materialDetailsPanelLayout.setVerticalGroup(
            materialDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, materialDetailsPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(materialHintPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(openFolderButton)
                .addGap(12, 12, 12)
                .addComponent(screenshotHintPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 44, Short.MAX_VALUE)
                .addGroup(materialDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(screenshot1Label, javax.swing.GroupLayout.PREFERRED_SIZE, 105, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(screenshot2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 105, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(screenshot3Label, javax.swing.GroupLayout.PREFERRED_SIZE, 105, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(39, 39, 39)
                .addGroup(materialDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(addScreenshotButton)
                    .addComponent(removeScreenshotButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        javax.swing.GroupLayout materialPanelLayout = new javax.swing.GroupLayout(materialPanel);
        materialPanel.setLayout(materialPanelLayout);
        materialPanelLayout.setHorizontalGroup(
            materialPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(materialPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(materialPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(materialDetailsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(materialPanelLayout.createSequentialGroup()
                        .addComponent(previousMaterialButton, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 270, Short.MAX_VALUE)
                        .addComponent(nextMaterialButton, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        materialPanelLayout.setVerticalGroup(
            materialPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, materialPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(materialDetailsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
                .addGroup(materialPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(nextMaterialButton)
                    .addComponent(previousMaterialButton))
                .addContainerGap())
        );

        // Reached from "info" only after the duplicate-name and required-field checks pass. Its
        // own Next button moves on to "tags" with no check at all.
        cardPanel.add(materialPanel, "material");

        tagsCardPanel.setBackground(new java.awt.Color(178, 196, 211));
        tagsCardPanel.setPreferredSize(new java.awt.Dimension(600, 400));

        createTemplateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/tick.png"))); // NOI18N
        createTemplateButton.setText("CreateWorldTemplate");
        createTemplateButton.addActionListener(new CreateWorldTemplateCreateTemplateListener(this));

        previousTagsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/arrow_left.png"))); // NOI18N
        previousTagsButton.setText("Previous");
        previousTagsButton.addActionListener(new CreateWorldTemplatePreviousTagsListener(this));

        tagsDetailsPanel.setBackground(new java.awt.Color(178, 196, 211));
        tagsDetailsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "WorldTemplateDetails3", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 17))); // NOI18N

        firstTagLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        firstTagLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/group.png"))); // NOI18N
        firstTagLabel.setText("FirstTag");

        secondTagLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        secondTagLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/group.png"))); // NOI18N
        secondTagLabel.setText("SecondTag");

        thirdTagLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        thirdTagLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/group.png"))); // NOI18N
        thirdTagLabel.setText("ThirdTag");

        tagsPanel.setBackground(new java.awt.Color(178, 196, 211));
        tagsPanel.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(122, 134, 144), 1, true));

        tagsInfoLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        tagsInfoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/information.png"))); // NOI18N
        tagsInfoLabel.setText("GuiCreateWorldInfo5");
        tagsInfoLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        tagsInfoLabel.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        javax.swing.GroupLayout tagsPanelLayout = new javax.swing.GroupLayout(tagsPanel);
        tagsPanel.setLayout(tagsPanelLayout);
        tagsPanelLayout.setHorizontalGroup(
            tagsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tagsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tagsInfoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
        );
        tagsPanelLayout.setVerticalGroup(
            tagsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tagsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tagsInfoLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout tagsDetailsPanelLayout = new javax.swing.GroupLayout(tagsDetailsPanel);
        tagsDetailsPanel.setLayout(tagsDetailsPanelLayout);
        tagsDetailsPanelLayout.setHorizontalGroup(
            tagsDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tagsDetailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tagsDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tagsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(tagsDetailsPanelLayout.createSequentialGroup()
                        .addGroup(tagsDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(secondTagCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 209, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(tagsDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(thirdTagLabel)
                                .addComponent(firstTagLabel)
                                .addComponent(secondTagLabel)
                                .addGroup(tagsDetailsPanelLayout.createSequentialGroup()
                                    .addGap(10, 10, 10)
                                    .addComponent(thirdTagCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 209, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGroup(tagsDetailsPanelLayout.createSequentialGroup()
                                    .addGap(9, 9, 9)
                                    .addComponent(firstTagCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 210, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addGap(0, 289, Short.MAX_VALUE)))
                .addContainerGap())
        );
        tagsDetailsPanelLayout.setVerticalGroup(
            tagsDetailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tagsDetailsPanelLayout.createSequentialGroup()
                .addComponent(tagsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(firstTagLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(firstTagCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(secondTagLabel)
                .addGap(4, 4, 4)
                .addComponent(secondTagCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(thirdTagLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(thirdTagCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(149, Short.MAX_VALUE))
        );

        loadingLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/ajax-loader.gif"))); // NOI18N

        javax.swing.GroupLayout tagsCardPanelLayout = new javax.swing.GroupLayout(tagsCardPanel);
        tagsCardPanel.setLayout(tagsCardPanelLayout);
        tagsCardPanelLayout.setHorizontalGroup(
            tagsCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tagsCardPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tagsCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tagsDetailsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(tagsCardPanelLayout.createSequentialGroup()
                        .addComponent(previousTagsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(createTemplateButton, javax.swing.GroupLayout.PREFERRED_SIZE, 252, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(7, 7, 7)
                        .addComponent(loadingLabel)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        tagsCardPanelLayout.setVerticalGroup(
            tagsCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, tagsCardPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tagsDetailsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(tagsCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, tagsCardPanelLayout.createSequentialGroup()
                        .addGroup(tagsCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(previousTagsButton)
                            .addComponent(createTemplateButton))
                        .addContainerGap())
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, tagsCardPanelLayout.createSequentialGroup()
                        .addComponent(loadingLabel)
                        .addGap(14, 14, 14))))
        );

        // Last card. Its finish button starts the creation task and its Previous button returns to
        // "material"; startLoading disables both while a run is in progress.
        cardPanel.add(tagsCardPanel, "tags");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(cardPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(cardPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 546, Short.MAX_VALUE)
        );

        // Sizes the frame once from the layout groups above. The frame is not resizable, so the
        // fixed widths and heights set in those groups decide its final size.
        pack();
        this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        this.setLocationRelativeTo(this.getRootPane());
        saveCardPanel.setBackground(new java.awt.Color(178, 196, 211));
        infoPanel.setBackground(new java.awt.Color(178, 196, 211));
        materialPanel.setBackground(new java.awt.Color(178, 196, 211));
        tagsCardPanel.setBackground(new java.awt.Color(178, 196, 211));
        // The cast holds because cardPanel was given a CardLayout above. Keeping the reference
        // spares each handler a repeated lookup and cast.
        cardLayout = (CardLayout) this.cardPanel.getLayout();
        // An unstarted task. createTemplateButtonActionPerformed asks whether the current task is
        // alive before starting a new one, so this object gives the first click a non-null task
        // that is not yet alive.
        templateLoader = new CreateWorldTask(this);
        this.setTitle("Create world template from save");
        cardLayout.show(cardPanel, "info");
        // Called with an empty name, which can never match because blank folder names are skipped.
        // The first save folder listed therefore stays selected and is copied into saveNameField.
        loadSavedWorlds("");
        loadLanguages();
        loadTags();
        // The wizard starts with no screenshots: all previews hidden, nothing to remove, every
        // slot empty and screenshotCount at 0. This is the starting point of the prefix rule that
        // the add and remove handlers keep.
        screenshot1Label.setVisible(false);
        screenshot2Label.setVisible(false);
        screenshot3Label.setVisible(false);
        removeScreenshotButton.setEnabled(false);
        screenshotFiles[0] = null;
        screenshotFiles[1] = null;
        screenshotFiles[2] = null;
        // loadSavedWorlds returns early without touching nextSaveButton when the saves directory
        // is empty or cannot be listed. This check disables the button on that path too.
        if (savedWorldsCombo.getItemCount() == 0) {
            nextSaveButton.setEnabled(false);
        }
        //Delete tmp world folder if present
        File mapDir = LauncherPaths.getInstance().tmpWorldTemplateDir;
        // Clearing the temporary template folder at start means exportWorldFiles copies only
        // material added during this session. Within this class, the folder is created again only
        // by openFolderButtonActionPerformed.
        if (mapDir.exists()) {
            FileUtil.deleteDirectory(mapDir.getPath());
        }
        // The spinner stays hidden until startLoading shows it; stopLoading and onTemplateReady
        // hide it again.
        loadingLabel.setVisible(false);
        nameField.setDocument(new LimitedDocument(70));
        authorField.setDocument(new LimitedDocument(100));
        versionField.setDocument(new LimitedDocument(7));
        descriptionArea.setDocument(new LimitedDocument(3000));
        // With line wrap on and word wrapping off, long description lines break at any character.
        // Words may be split across lines, but the area never needs sideways scrolling inside its
        // scroll pane.
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(false);
    }

    /**
     * Locks the tags card while a creation run is in progress: back navigation, the finish button
     * and the three tag combos are disabled, and the spinner is shown. stopLoading reverses
     * exactly these changes, and onTemplateReady makes the same reversal before its own work.
     */
    public final void startLoading() {
        previousTagsButton.setEnabled(false);
        createTemplateButton.setEnabled(false);
        firstTagCombo.setEnabled(false);
        secondTagCombo.setEnabled(false);
        thirdTagCombo.setEnabled(false);
        loadingLabel.setVisible(true);
    }

    /**
     * Restores the tags card after a run. It touches only the controls startLoading changed, so
     * the other cards keep whatever state they had.
     */
    public final void stopLoading() {
        previousTagsButton.setEnabled(true);
        createTemplateButton.setEnabled(true);
        firstTagCombo.setEnabled(true);
        secondTagCombo.setEnabled(true);
        thirdTagCombo.setEnabled(true);
        loadingLabel.setVisible(false);
    }

    /**
     * Takes the new template's name. The frame is hidden first, then the controls that stopLoading
     * restores are re-enabled, so a later opening of the wizard starts unlocked. It needs
     * controller, which attachTo sets, and a selected language, because the locale is taken from
     * languageCombo's current item.
     */
    public final void onTemplateReady(String template_name) {
        this.setVisible(false); //Hide create map frame
        previousTagsButton.setEnabled(true);
        createTemplateButton.setEnabled(true);
        firstTagCombo.setEnabled(true);
        secondTagCombo.setEnabled(true);
        thirdTagCombo.setEnabled(true);
        loadingLabel.setVisible(false);

        //Refresh maps in main gui
        controller.refreshLeftTable();
        // Embedded in the server tool, the local template list is shown again.
        if (controller.gui.startGUI != null) {
            controller.gui.startGUI.showScreen(1, 0);
        }

        //Select the new template and its language in main gui
        controller.gui.getLeftTable().selectByName(template_name);
        // Selection by name comes after refreshLeftTable, so the new entry is already in the
        // table. The locale comes from languageCombo, whose items are language codes;
        // getSelectedItem must not be null here, since toString is called on it.
        controller.gui.getLeftTable().getMapModel().setLocale(languageCombo.getSelectedItem().toString());
    }

    @Override
    public final String getIconPath() {
        return "/aldaren/images/folder_go.png";
    }

    /**
     * Runs each time the wizard is attached to a window. It recomputes controller from that
     * window, returns to the info card and refills the author field. The parent must be a StartGUI
     * or a GUILanmeTix, since any other frame fails the cast.
     */
    @Override
    public final void attachTo(JFrame parent) {
        super.attachTo(parent);
        // The map window's controller, reached through the window that opens this one.
        controller = (parent instanceof StartGUI) ? ((StartGUI) parent).getLanmeTix().getClient() : ((GUILanmeTix) parent).getClient();
        // Only the card and the author field are reset here. The save choice, other text fields,
        // screenshots and tags keep the values they had when the wizard was last closed. A null
        // username becomes an empty author field.
        cardLayout.show(cardPanel, "info");
        //Preload username
        authorField.setText(((CredentialStore.getInstance().getUsername() == null) ? "" : CredentialStore.getInstance().getUsername()));
    }

    /**
     * The combo holds language codes in the order getEnabledLanguages() returns them.
     * nextInfoButtonActionPerformed maps the selected code back through findLanguage(), and
     * onTemplateReady shows the new template in the selected language.
     */
    private void loadLanguages() {
        //Load available languages in combo box
        ArrayList<Language> langs = Localization.getInstance().getEnabledLanguages();
        for (Language language : langs) {
            languageCombo.addItem(language.getCode());
        }
    }

    /**
     * Fills each tag combo with "no tag" followed by the tags in TagIcons key order, so combo
     * index i stands for tag key i-1, as getSelectedTagIndices expects.
     */
    private void loadTags() {
        // Each of the three combos gets the same list, so one tag can be chosen in more than one
        // combo. The raw JComboBox array lets a single loop fill the three fields alike.
        for (JComboBox combo : new JComboBox[]{firstTagCombo, secondTagCombo, thirdTagCombo}) {
            // Index 0 of each combo is the empty tag. getSelectedTagIndices turns it into -1, and
            // hasTagsSelected treats -1 as no choice.
            combo.addItem(Localization.getInstance().translate(new EmptyTag().getTagId()));
            // Keys are tried as "0", "1", "2" and so on until the first key that TagIcons has no
            // tag for. With tags for keys 0 to 4 and none for 5, each combo gets 6 entries; a gap
            // in the keys hides every tag after it.
            for (int i = 0; TagIcons.getTag(Integer.toString(i)) != null; i++) {
                combo.addItem(Localization.getInstance().translate(TagIcons.getTag(Integer.toString(i)).getTagId()));
            }
        }
    }

    /**
     * Rebuilds the saved-world list from the direct subfolders of the saves directory, creating
     * that directory if it is absent. selected_save picks the entry to select by exact folder
     * name; if nothing matches, the combo keeps its default selection, the first folder added. At
     * the end, saveNameField mirrors the selection and nextSaveButton is enabled when at least one
     * folder was found. The early return for an empty or unlistable directory leaves both
     * untouched.
     */
    public final void loadSavedWorlds(String selected_save) {
        // -100 marks that no folder matched selected_save. Any real combo index is 0 or more, so
        // the marker cannot be mistaken for a match.
        int selected_idx = -100;
        // Clearing first lets the method be called again: a later call lists the folder afresh
        // instead of appending duplicates after the earlier entries.
        this.savedWorldsCombo.removeAllItems();
        File savedWorldsFolder = LauncherPaths.getInstance().savedWorldsDir;
        if (!savedWorldsFolder.exists()) {
            savedWorldsFolder.mkdirs();
        }
        // listFiles returns null when the path is not a directory or cannot be read, and the next
        // check treats that the same as an empty folder.
        File[] saves = LauncherPaths.getInstance().savedWorldsDir.listFiles();
        if (saves == null || saves.length == 0) {
            return;
        }
        for (int i = 0; i < saves.length; i++) {
            // Entries with blank names are skipped and plain files are ignored, so only named
            // subfolders become choices. listFiles does not sort, so the combo follows the order
            // the file system returns.
            if (saves[i] == null || saves[i].getName() == null || saves[i].getName().trim().equals("")) {
            } else {
                if (saves[i].isDirectory()) {
                    savedWorldsCombo.addItem(saves[i].getName());
                    if (saves[i].getName().equals(selected_save)) {
                        // Example: with folders A, B and C listed and selected_save "B", B is
                        // added second, the item count is then 2, and selected_idx becomes 1.
                        selected_idx = savedWorldsCombo.getItemCount() - 1;
                    }
                }
            }
        }
        if (selected_idx != -100) {
            savedWorldsCombo.setSelectedIndex(selected_idx);
        }
        // When the listing held only plain files, the combo has no selection, so the field is
        // cleared and the next line disables nextSaveButton.
        saveNameField.setText((String) savedWorldsCombo.getSelectedItem());
        nextSaveButton.setEnabled(savedWorldsCombo.getItemCount() > 0);
    }

    /**
     * Applies the current language to the frame's visible text. Titled borders are not labels, so
     * their titles are translated by key and set directly. The three bordered panels are then
     * repainted, because changing a border's title does not repaint the panel by itself.
     */
    @Override
    public final void initContent() {
        Localization loc = Localization.getInstance();
        ((javax.swing.border.TitledBorder) worldDetailsPanel.getBorder()).setTitle(Localization.getInstance().translate("WorldTemplateDetails1"));
        ((javax.swing.border.TitledBorder) materialDetailsPanel.getBorder()).setTitle(Localization.getInstance().translate("WorldTemplateDetails2"));
        ((javax.swing.border.TitledBorder) tagsDetailsPanel.getBorder()).setTitle(Localization.getInstance().translate("WorldTemplateDetails3"));
        // Replaces the untranslated window title set in the constructor with the translation of
        // this key.
        this.setTitle(loc.translate("CreateWorldTemplateFromSave"));
        worldDetailsPanel.repaint();
        materialDetailsPanel.repaint();
        tagsDetailsPanel.repaint();
        loc.translateLabel(savedWorldLabel);
        loc.translateLabel(savedWorldInfoLabel);
        loc.translateButton(nextSaveButton);
        loc.translateLabel(saveNameLabel);
        loc.translateLabel(languageLabel);
        loc.translateLabel(nameLabel);
        loc.translateLabel(authorLabel);
        loc.translateLabel(versionLabel);
        loc.translateLabel(descriptionLabel);
        loc.translateLabel(nameInfoLabel);
        loc.translateLabel(materialHintLabel);
        loc.translateButton(openFolderButton);
        loc.translateLabel(screenshotHintLabel);
        loc.translateLabel(tagsInfoLabel);
        loc.translateLabel(screenshot1Label);
        loc.translateLabel(screenshot2Label);
        loc.translateLabel(screenshot3Label);
        loc.translateButton(addScreenshotButton);
        loc.translateButton(removeScreenshotButton);
        loc.translateButton(nextInfoButton);
        loc.translateButton(previousTagsButton);
        loc.translateButton(createTemplateButton);
        loc.translateButton(previousInfoButton);
        loc.translateButton(previousMaterialButton);
        loc.translateButton(nextMaterialButton);
        loc.translateLabel(firstTagLabel);
        loc.translateLabel(secondTagLabel);
        loc.translateLabel(thirdTagLabel);
        loc.translatePanel(worldDetailsPanel);
        loc.translatePanel(materialDetailsPanel);
        loc.translatePanel(tagsDetailsPanel);
    }

    /**
     * Static, so it needs only the target metadata and the shared launcher paths, not a frame.
     * When the temporary template folder exists, its contents are copied into the map's material
     * directory; when it does not, nothing is exported. The constructor deletes that folder and
     * openFolderButtonActionPerformed creates it, so material from this wizard reaches the map
     * only if it was placed there after the wizard was built.
     */
    public static void exportWorldFiles(FileMapMetadata fm) {
        //Check if tmp world template folder exists -> if yes then export files
        File tmpTemplateDir = LauncherPaths.getInstance().tmpWorldTemplateDir;
        if (!tmpTemplateDir.exists()) {
            return;
        }
        //Material directory of the map
        File materialDir = fm.getMaterialDir();
        //Copy the tmp world template content into the material directory
        FileUtil.copyDirectory(tmpTemplateDir.getPath(), materialDir.getPath());
    }

    /**
     * Replaces the map's screenshot directory. The old directory is deleted first, so files from
     * an earlier run do not survive. Slots 0 to screenshotCount-1 are then converted to PNG: with
     * two screenshots chosen, slot 0 becomes Screenshot1.png and slot 1 becomes Screenshot2.png.
     * With none chosen, the directory is only deleted. Input in jpg, jpeg, gif or png goes through
     * the same conversion, since chooseScreenshot accepts those four.
     */
    public final void copyScreenshots(FileMapMetadata fm) {
        File dir = new File(fm.getScreenshotDir().toString());
        FileUtil.deleteDirectory(dir.toString());
        for (int i = 0; i < screenshotCount; i++) {
            if (screenshotFiles[i] != null) {
                FileUtil.convertImage(screenshotFiles[i].getPath(), "png", dir.getPath() + File.separator + "Screenshot" + (i + 1) + ".png");
            }
        }
    }

    /**
     * Combo index 0 is the empty tag, so subtracting 1 gives the TagIcons key, or -1 for no tag.
     * Example: the first combo on index 3, the second on 0 and the third on 1 gives {2, -1, 0}.
     */
    public final int[] getSelectedTagIndices() {
        int[] idx = new int[3];
        idx[0] = firstTagCombo.getSelectedIndex() - 1;
        idx[1] = secondTagCombo.getSelectedIndex() - 1;
        idx[2] = thirdTagCombo.getSelectedIndex() - 1;
        return idx;
    }

    /**
     * True when at least one of the three combos is on a real tag. res starts true, any index
     * other than -1 clears it, and the final branch inverts it: {-1, -1, -1} returns false and
     * {-1, 4, -1} returns true.
     */
    public final boolean hasTagsSelected() {
        boolean res = true;
        int[] idx = getSelectedTagIndices();
        for (int i = 0; i < idx.length; i++) {
            if (idx[i] != -1) {
                res = false;
            }
        }
        if (res) {
            return false;
        }
        return true;
    }

    /**
     * Shows an open dialog. When the user approves a jpg, jpeg, gif or png file, it is stored in
     * slot screenshot_idx-1 and a scaled preview is set on the matching label. screenshot_idx is
     * 1-based and must be 1 to 3, since it indexes the three-slot array. On cancel or a rejected
     * extension the slot is left as it was, which the add handler detects by finding the slot
     * still null.
     */
    final void chooseScreenshot(int mode, int screenshot_idx) {
        //Init file chooser
        File curPath = new File("../minecraft/screenshots/");
        // The relative path resolves against the process working directory and is created if
        // absent, so the chooser has an existing start folder. It matters only when the chooser is
        // first created.
        if (!curPath.exists()) {
            curPath.mkdirs();
        }

        if (fileChooser == null) {
            fileChooser = new JFileChooser(curPath);
        }

        //Choose file
        int returnVal = fileChooser.showOpenDialog(cardPanel);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            //File is allowed if it's a image file
            String extension = null;
            String s = file.getName();
            // The extension is the text after the last dot, lower-cased; a name with no dot, only
            // a leading dot, or a trailing dot has none. Examples: "Shot.PNG" gives "png" and is
            // accepted; ".png" and "shot." give "" and are rejected; "a.tar.gz" gives "gz" and is
            // rejected.
            int p = s.lastIndexOf('.');
            if (p > 0 && p < s.length() - 1) {
                extension = s.substring(p + 1).toLowerCase();
            }
            if (extension == null) {
                extension = "";
            }
            String[] possible_ext = {"jpg", "jpeg", "gif", "png"};
            boolean allowed = false;
            for (final String str : possible_ext) {
                if (str.equals(extension)) {
                    allowed = true;
                }
            }

            // A rejected file only produces a notice. The dialog is not reopened, so the user
            // presses Add again to retry.
            if (!allowed) {
                DialogUtils.showMessage(Localization.getInstance().translate("FileFormatNotSupported"), Localization.getInstance().translate("FileFormatNotSupported2"));
                return; // abort if extension not known
            }

            //Is supported -> store file and show preview
            screenshotFiles[screenshot_idx - 1] = file;
            // Each case sets the preview on the label that matches the slot just written, so
            // previews and screenshotFiles stay in step.
            switch (screenshot_idx) {
                case 1:
                    screenshot1Label.setIcon(scaleIcon(new ImageIcon(file.getAbsolutePath())));
                    break;
                case 2:
                    screenshot2Label.setIcon(scaleIcon(new ImageIcon(file.getAbsolutePath())));
                    break;
                case 3:
                    screenshot3Label.setIcon(scaleIcon(new ImageIcon(file.getAbsolutePath())));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stretches the image to exactly 100 by 100 pixels whatever its aspect ratio, so a 1920 by
     * 1080 screenshot is shrunk 19.2 times across but 10.8 times down. SCALE_SMOOTH favours
     * quality over speed.
     */
    private static ImageIcon scaleIcon(ImageIcon ii) {
        Image img = ii.getImage();
        Image newimg = img.getScaledInstance(100, 100, java.awt.Image.SCALE_SMOOTH);
        return new ImageIcon(newimg);
    }

    /**
     * Show and start create map frame.
     *
     * @param args command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Nimbus is applied only when it is installed; otherwise the loop ends without a
            // change and the default look and feel stays. Each catch below logs the failure and
            // startup carries on.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(GUICreateWorldTemplate.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(GUICreateWorldTemplate.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(GUICreateWorldTemplate.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(GUICreateWorldTemplate.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        // The window translates itself as it is built, so localization starts first, as in main.
        AppStarter.startLocalization("Map Library", "maptool");
        // Hands CreateWorldTemplateLauncher to the Swing event thread, where Swing components must
        // be built and used.
        java.awt.EventQueue.invokeLater(new CreateWorldTemplateLauncher());
    }

    /**
     * Copies the chosen save into the read-only field and returns to the info card. This is the
     * save card's only way forward, and its button is disabled when no save exists.
     */
    static void nextSaveButtonActionPerformed(GUICreateWorldTemplate template, ActionEvent event) {
        template.saveNameField.setText((String) template.savedWorldsCombo.getSelectedItem());
        template.cardLayout.show(template.cardPanel, "info");
    }

    /**
     * Gate between the info and material cards. The duplicate check runs first, so a name already
     * used in the chosen language is reported even when other fields are empty. Only after that
     * are name, author and description required to be non-blank.
     */
    static void nextInfoButtonActionPerformed(GUICreateWorldTemplate template, ActionEvent event) {
        //Check if a map with the same name already exists in the selected language
        String langCode = Localization.getInstance().findLanguage(template.languageCombo.getSelectedItem().toString()).getCode();
        String name = template.nameField.getText();
        boolean exists = false;
        // Scans each map in the main window's table and stops at the first clash. The table is
        // reached through controller, so attachTo must have run before this button is pressed.
        Iterator iterator = template.controller.gui.getLeftTable().getMapModel().getMaps().iterator();
        while (iterator.hasNext()) {
            MapMetadata map = (MapMetadata) iterator.next();
            // The comparison is exact and case-sensitive, with no trimming: an existing "Island"
            // blocks "Island" but not "island" or "Island ". getName(langCode) must return a
            // non-null name for each map, since equals is called on it.
            if (map.getName(langCode).equals(name)) {
                exists = true;
                break;
            }
        }
        if (exists) {
            DialogUtils.showMessage(Localization.getInstance().translate("MapExists"), Localization.getInstance().translate("MapExists2"));
            return;
        }
        //All required fields must be filled
        boolean missing = false;
        // trim makes whitespace-only input count as empty, so "   " in the author field blocks the
        // step just like an empty field.
        if (template.authorField.getText().trim().isEmpty() || template.nameField.getText().trim().isEmpty()
                || template.descriptionArea.getText().trim().isEmpty()) {
            missing = true;
        }
        if (!missing) {
            template.cardLayout.show(template.cardPanel, "material");
            return;
        }
        // Reached when at least one required field is blank. The wizard stays on the info card.
        DialogUtils.showMessage(Localization.getInstance().translate("FieldsNotFilled"), Localization.getInstance().translate("FieldsNotFilled2"));
    }

    static void previousInfoButtonActionPerformed(GUICreateWorldTemplate template, ActionEvent event) {
        template.cardLayout.show(template.cardPanel, "saveCard");
    }

    static void nextMaterialButtonActionPerformed(GUICreateWorldTemplate template, ActionEvent event) {
        // No check is made here, so screenshots and material can be skipped.
        template.cardLayout.show(template.cardPanel, "tags");
    }

    static void previousMaterialButtonActionPerformed(GUICreateWorldTemplate template, ActionEvent event) {
        template.cardLayout.show(template.cardPanel, "info");
    }

    /**
     * screenshotCount picks the slot: 0 fills slot 1, 1 fills slot 2, and 2 fills slot 3. After
     * the chooser returns, a slot that is still null means the user cancelled or picked an
     * unsupported file, and nothing else changes. On success the preview appears and the count
     * rises. The first screenshot enables Remove and the third disables Add; the default branch
     * shows a notice for a count of 3 or more.
     */
    static void addScreenshotButtonActionPerformed(GUICreateWorldTemplate template, ActionEvent event) {
        switch (template.screenshotCount) {
            case 0:
                System.out.println("1");
                template.chooseScreenshot(1, 1);
                if (template.screenshotFiles[0] == null) {
                    return;
                }
                template.screenshot1Label.setVisible(true);
                template.screenshotCount++;
                template.removeScreenshotButton.setEnabled(true);
                return;
            case 1:
                System.out.println("2");
                template.chooseScreenshot(1, 2);
                if (template.screenshotFiles[1] == null) {
                    return;
                }
                template.screenshot2Label.setVisible(true);
                template.screenshotCount++;
                return;
            case 2:
                System.out.println("3");
                template.chooseScreenshot(1, 3);
                if (template.screenshotFiles[2] == null) {
                    return;
                }
                template.screenshot3Label.setVisible(true);
                template.screenshotCount++;
                template.addScreenshotButton.setEnabled(false);
                return;
            default:
                DialogUtils.showMessage("Notice", Localization.getInstance().translate("only3ScreenShots"));
                return;
        }
    }

    /**
     * Removes only the latest screenshot, the one at index screenshotCount-1, so filled slots keep
     * forming a prefix. Example: with three chosen, Remove clears slot 3, re-enables Add and
     * leaves two. Two more presses clear slots 2 and 1, and the last of them disables Remove. At 0
     * the default branch does nothing.
     */
    static void removeScreenshotButtonActionPerformed(GUICreateWorldTemplate template, ActionEvent event) {
        switch (template.screenshotCount) {
            case 1:
                template.screenshot1Label.setVisible(false);
                template.removeScreenshotButton.setEnabled(false);
                template.screenshotCount--;
                template.screenshotFiles[0] = null;
                return;
            case 2:
                template.screenshot2Label.setVisible(false);
                template.screenshotCount--;
                template.screenshotFiles[1] = null;
                return;
            case 3:
                template.screenshot3Label.setVisible(false);
                template.addScreenshotButton.setEnabled(true);
                template.screenshotCount--;
                template.screenshotFiles[2] = null;
                break;
            default:
                break;
        }
    }

    /**
     * Creates the temporary template folder on demand and opens it so the user can drop extra
     * material in. exportWorldFiles later copies whatever is there into the map's material
     * directory.
     */
    static void openFolderButtonActionPerformed(GUICreateWorldTemplate template, ActionEvent event) {
        File tmpTemplateDir = LauncherPaths.getInstance().tmpWorldTemplateDir;
        if (!tmpTemplateDir.exists()) {
            FileUtil.makeDirectory(tmpTemplateDir.getPath());
        }
        FileUtil.openFolder(tmpTemplateDir.getPath());
    }

    /**
     * A press while a run is still alive is ignored, so this frame never starts two creation tasks
     * at once. A new task object is built for each run, because a started thread cannot be started
     * again.
     */
    static void createTemplateButtonActionPerformed(GUICreateWorldTemplate template, ActionEvent event) {
        //Start a new creation task only if none is running
        if (!template.templateLoader.isAlive()) {
            template.templateLoader = new CreateWorldTask(template);
            template.templateLoader.start();
        }
    }

    static void previousTagsButtonActionPerformed(GUICreateWorldTemplate template, ActionEvent event) {
        template.cardLayout.show(template.cardPanel, "material");
    }

    // Variables declaration - do not modify
    JButton addScreenshotButton;
    private JLabel authorLabel;
    /**
     * Public, like descriptionArea, nameField, versionField, languageCombo and savedWorldsCombo;
     * these are the wizard inputs the frame exposes. attachTo preloads this field from
     * CredentialStore.
     */
    public JTextField authorField;
    public JTextArea descriptionArea;
    JPanel cardPanel;
    private JButton createTemplateButton;
    private JScrollPane descriptionScroll;
    private JLabel descriptionLabel;
    /**
     * Raw combos that hold translated tag names. getSelectedTagIndices reports their selected
     * index, not their text.
     */
    private JComboBox firstTagCombo;
    private JLabel firstTagLabel;
    private JComboBox secondTagCombo;
    private JLabel secondTagLabel;
    private JComboBox thirdTagCombo;
    private JLabel thirdTagLabel;
    private JPanel infoPanel;
    private JButton openFolderButton;
    private JPanel tagsPanel;
    private JPanel screenshotHintPanel;
    private JPanel nameInfoPanel;
    private JPanel savedWorldPanel;
    private JPanel materialHintPanel;
    private JButton nextMaterialButton;
    private JButton previousMaterialButton;
    private JLabel loadingLabel;
    /**
     * Holds saved-world folder names. Its selection is copied into saveNameField.
     */
    public JComboBox savedWorldsCombo;
    private JLabel savedWorldInfoLabel;
    private JLabel savedWorldLabel;
    private JLabel screenshotHintLabel;
    /**
     * Preview labels in slot order 1 to 3. Each is visible only while its slot in screenshotFiles
     * is filled.
     */
    JLabel screenshot2Label;
    JLabel screenshot1Label;
    JLabel screenshot3Label;
    private JLabel languageLabel;
    /**
     * Holds language codes from loadLanguages. The selected code feeds the duplicate-name check
     * and the locale set by onTemplateReady.
     */
    public JComboBox languageCombo;
    private JPanel materialDetailsPanel;
    private JLabel nameLabel;
    public JTextField nameField;
    private JLabel nameInfoLabel;
    private JButton nextSaveButton;
    private JButton nextInfoButton;
    private JButton previousInfoButton;
    private JLabel tagsInfoLabel;
    private JPanel saveCardPanel;
    private JButton previousTagsButton;
    private JTextField saveNameField;
    private JPanel savedWorldCardPanel;
    JButton removeScreenshotButton;
    private JLabel materialHintLabel;
    private JPanel materialPanel;
    private JLabel saveNameLabel;
    public JTextField versionField;
    private JPanel tagsCardPanel;
    private JPanel tagsDetailsPanel;
    private JLabel versionLabel;
    private JPanel worldDetailsPanel;
    // End of variables declaration
}
