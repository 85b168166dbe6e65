/*
 * Displays one map's metadata and screenshots in a fixed-size frame. A card panel switches this
 * frame between a read-only details form and a screenshot viewer. setMap fills the form from a
 * MapMetadata in the current Localization language, resets the viewer to screenshot 1, starts a
 * ScreenshotLoader thread when the map has screenshots, and then shows the details card. The
 * previous and next buttons keep a 1-based index within the map's screenshot count and call
 * updateScreenshotTitle, which will not start a new load while the last loader thread is still
 * alive. The link under the image opens the current screenshot online or from the local worlds
 * folder, depending on the map.
 */
package lanmetix.lanmetix.GUI;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import lanmetix.config.LauncherPaths;
import lanmetix.tasks.ScreenshotLoader;
import lanmetix.info.MapMetadata;
import lanmetix.table.filter.DialogUtils;
import veltavel.global.AppStarter;
import veltavel.global.files.FileUtil;
import veltavel.global.localization.Localization;

public class GUIMapInfo extends LanmeTixBaseFrame {

    /**
     * Default constructor
     */
    public GUIMapInfo() {
        // Components must exist before initContent translates them, and the close operation set
        // below must come after initComponents so that HIDE_ON_CLOSE replaces the EXIT_ON_CLOSE
        // set there; hiding lets the same frame be reused for another map.
        initComponents();
        initContent();

        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setLocationRelativeTo(this.getRootPane());
        this.getContentPane().setBackground(new java.awt.Color(178, 196, 211));
        // The spinner stays hidden until showLoading is called, and previous starts disabled
        // because the index starts at the first screenshot.
        loadingLabel.setVisible(false);
        previousButton.setEnabled(false);
        this.setTitle("Screenshots for World Template");
    }

    /*If you need an icon*/
    @Override
    public final String getIconPath() {
        return "/lanmetix/images/application_view_list.png";
    }

    /**
     * Shows the details of the given map and starts loading its first screenshot.
     */
    public final void setMap(final MapMetadata m) {
        // The frame keeps this map for the navigation buttons and the browser link, so calling
        // setMap again switches everything to the new map.
        map = m;
        String lang = Localization.getInstance().getCurrentLanguage().getCode();
        nameField.setText(map.getName(lang));
        idField.setText(map.getUniqueId());
        languageField.setText(lang);
        authorField.setText(map.getAuthor());
        versionField.setText(map.getMapVersion());
        descriptionArea.setText(map.getDescription(lang));
        // Every new map restarts at screenshot 1. Next is enabled only when there is a second
        // screenshot; for example, a count of 1 leaves both buttons disabled.
        currentScreenshot = 1;
        previousButton.setEnabled(false);
        nextButton.setEnabled(map.getScreenshotAmount() > 1);
        // The old image is cleared first, so a map with no screenshots shows an empty viewer
        // instead of the previous map's picture.
        screenshotLabel.setIcon(null);
        if (map.getScreenshotAmount() > 0) {
            updateScreenshotTitle();
        }
        // Passing null is fine because the handler ignores its event. This always switches to the
        // details card, and it also replaces the border title that updateScreenshotTitle just set,
        // because both use the same border.
        detailsButtonActionPerformed(null);
    }

    /**
     * Refresh screenshot title and load the screenshot it names
     */
    final void updateScreenshotTitle() {
        // Only one loader runs at a time. While the previous thread is alive, the user gets a
        // message and nothing changes on screen. Callers have usually moved currentScreenshot
        // already, so the index can get ahead of the image that is shown.
        if (screenshotLoader != null && screenshotLoader.isAlive()) {
            DialogUtils.showMessage("Download pending", "Screenshot is still downloading, please wait few seconds..");
            return;
        }
        // For example, the second of three screenshots gives the title "Screenshot 2 / 3".
        String title = "Screenshot " + currentScreenshot + " / " + map.getScreenshotAmount();
        ((TitledBorder) cardPanel.getBorder()).setTitle(title);
        cardPanel.repaint();
        // Each call creates a new thread for the current index, and the field keeps it so the next
        // call can check isAlive.
        screenshotLoader = new ScreenshotLoader(this, map, currentScreenshot);
        screenshotLoader.start();
    }

    /**
     * Set screenshot image size
     *
     * @param icon ImageIcon
     */
    public final void setScreenshot(final ImageIcon icon) {
        // A null icon throws inside the try block; the exception is printed instead of being
        // passed to the caller, and the label keeps its old image.
        try {
            // The label is resized to the image's own dimensions before the icon is set.
            screenshotLabel.setSize(icon.getIconWidth(), icon.getIconHeight());
            screenshotLabel.setIcon(icon);
        } catch (Exception ex) {
            System.out.println("Exp: " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Shows the animated spinner label created in initComponents; hideLoading hides it again. The
     * constructor starts with it hidden.
     */
    public final void showLoading() {
        this.loadingLabel.setVisible(true);
    }

    public final void hideLoading() {
        this.loadingLabel.setVisible(false);
    }

    @Override
    public final void initContent() {
        // Only the labels and buttons passed here are translated. The navigation buttons and the
        // browser link keep the text set in initComponents.
        Localization local = Localization.getInstance();
        local.translateButton(detailsButton);
        local.translateButton(screenshotsButton);

        //details tab
        local.translateLabel(nameLabel);
        local.translateLabel(idLabel);
        local.translateLabel(languageLabel);
        local.translateLabel(authorLabel);
        local.translateLabel(versionLabel);
        local.translateLabel(descriptionLabel);
        local.translateButton(closeButton);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(final String args[]) {
        // Uses Nimbus when it is installed. Any of the four failures is logged, and startup
        // continues with the default look and feel.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(GUIMapInfo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(GUIMapInfo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(GUIMapInfo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(GUIMapInfo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        /* Create and display the dialog */

        // The window translates itself as it is built, so localization starts first, as in main.
        AppStarter.startLocalization("Map Library", "maptool");
        // invokeLater queues the launcher to run on the event dispatch thread after localization
        // has been started.
        java.awt.EventQueue.invokeLater(new MapInfoLauncher());
    }

    /* Move to the next screenshot, disabling the button at the last one */
    void nextButtonActionPerformed(final ActionEvent evt) {
        // With zero or one screenshot there is nowhere to move, so both buttons are disabled and
        // nothing is loaded.
        if (map.getScreenshotAmount() <= 1) {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            return;
        }
        previousButton.setEnabled(true);
        // If the index goes past the count, it is clamped back. For example, with 3 screenshots
        // and the index at 3, it becomes 4, returns to 3, and screenshot 3 is loaded again.
        currentScreenshot++;
        if (currentScreenshot > map.getScreenshotAmount()) {
            nextButton.setEnabled(false);
            currentScreenshot--;
        }
        // Reaching the last screenshot disables next. For example, with 3 screenshots, moving from
        // 2 to 3 disables next and loads screenshot 3.
        if (currentScreenshot == map.getScreenshotAmount()) {
            nextButton.setEnabled(false);
            updateScreenshotTitle();
            return;
        }
        nextButton.setEnabled(true);
        updateScreenshotTitle();
    }

    /* Move to the previous screenshot, disabling the button at the first one */
    void previousButtonActionPerformed(final ActionEvent evt) {
        // Mirrors the next handler: with zero or one screenshot, both buttons are disabled and
        // nothing loads.
        if (map.getScreenshotAmount() <= 1) {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            return;
        }
        nextButton.setEnabled(true);
        currentScreenshot--;
        // The index is clamped at 1. Unlike the next handler, this early return loads nothing,
        // because screenshot 1 is already the current one.
        if (currentScreenshot <= 0) {
            previousButton.setEnabled(false);
            currentScreenshot++;
            return;
        }
        // For example, moving from 2 to 1 disables previous and loads screenshot 1; moving from 3
        // to 2 keeps both buttons enabled.
        if (currentScreenshot == 1) {
            previousButton.setEnabled(false);
            updateScreenshotTitle();
            return;
        }
        previousButton.setEnabled(true);
        updateScreenshotTitle();
    }

    /* Open the current screenshot online or from the local map folder */
    void browserLinkMouseClicked(final MouseEvent evt) {
        // The branch depends only on isBundled. Both branches name the file "Screenshot" plus the
        // 1-based index, so index 2 gives Screenshot2.png.
        if (map.isBundled()) {
            // mapLibraryUrl is joined to the unique id with no separator, so it must carry its own
            // trailing slash. The remote path always uses "/", whatever the platform.
            FileUtil.openUrl(LauncherPaths.getInstance().mapLibraryUrl + map.getUniqueId()
                    + "/" + "Screenshot" + currentScreenshot + ".png");
            // Returning here stops a bundled map from also trying to open the local path.
            return;
        }
        // The local file is under <localWorldsDir>/<unique id>/VeltaVel/screenshots, built with the
        // platform separator.
        FileUtil.openFolder(LauncherPaths.getInstance().localWorldsDir + File.separator + map.getUniqueId() + File.separator
                + "VeltaVel" + File.separator + "screenshots" + File.separator + "Screenshot" + currentScreenshot + ".png");
    }

    void closeButtonActionPerformed(final ActionEvent evt) {
        // The frame is only hidden, not disposed, so a later setMap call can show it again with
        // its components still in place.
        setVisible(false);
        // Embedded in the server tool, the online templates come back; alone, the map window is
        // still open behind this frame.
        if (startGUI != null) {
            startGUI.showScreen(4, 0);
        }
    }

    /**
     * The event is never read, which is why setMap can call this with null.
     */
    void detailsButtonActionPerformed(final ActionEvent evt) {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, "cardDetails");
        // The active tab's button is bold and the other plain.
        detailsButton.setFont(new Font("Arial", Font.BOLD, 12));
        screenshotsButton.setFont(new Font("Arial", Font.PLAIN, 12));
        ((TitledBorder) cardPanel.getBorder()).setTitle("World Template Details");
        // Repainting is needed because changing a TitledBorder's title does not repaint the panel
        // by itself.
        cardPanel.repaint();
    }

    /**
     * Switching to this card also replaces the "Screenshot n / N" border title with the tab title,
     * because both titles share the same border.
     */
    void screenshotsButtonActionPerformed(final ActionEvent evt) {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, "cardScreenshots");
        screenshotsButton.setFont(new Font("Arial", Font.BOLD, 12));
        detailsButton.setFont(new Font("Arial", Font.PLAIN, 12));
        ((TitledBorder) cardPanel.getBorder()).setTitle("World Template Screenshots");
        cardPanel.repaint();
    }

    /**
     * A 1-based index into the map's screenshots. The navigation handlers keep it between 1 and
     * the screenshot count whenever there are two or more.
     */
    int currentScreenshot = 1;
    /**
     * Holds the most recently started loader thread. It is null until the first screenshot load,
     * and updateScreenshotTitle checks it to avoid running two loads at once.
     */
    private ScreenshotLoader screenshotLoader;
    /**
     * The map whose details and screenshots are shown, set by setMap.
     */
    MapMetadata map;

    JButton previousButton;
    JButton nextButton;
    private JButton closeButton;
    JButton detailsButton;
    JButton screenshotsButton;
    private JTextArea descriptionArea;
    private JScrollPane descriptionScroll;
    private JLabel authorLabel;
    private JTextField authorField;
    private JLabel descriptionLabel;
    private JLabel idLabel;
    private JLabel languageLabel;
    private JLabel browserLink;
    private JLabel loadingLabel;
    private JLabel nameLabel;
    private JLabel screenshotLabel;
    private JLabel versionLabel;
    private JTextField versionField;
    private JTextField nameField;
    JPanel cardPanel;
    private JPanel detailsPanel;
    private JPanel screenshotsPanel;
    private JTextField idField;
    private JTextField languageField;
    
    /**
     * Builds every component, the two cards and the frame layout. The constructor must call this
     * before anything that uses these fields.
     */
    private void initComponents() {

        cardPanel = new JPanel();
        detailsPanel = new javax.swing.JPanel();
        languageLabel = new JLabel();
        nameLabel = new JLabel();
        nameField = new JTextField();
        authorLabel = new JLabel();
        authorField = new JTextField();
        versionLabel = new JLabel();
        versionField = new JTextField();
        descriptionLabel = new JLabel();
        descriptionScroll = new JScrollPane();
        descriptionArea = new JTextArea();
        languageField = new JTextField();
        idLabel = new JLabel();
        idField = new JTextField();
        screenshotsPanel = new JPanel();
        screenshotLabel = new JLabel();

        nextButton = new JButton();
        previousButton = new JButton();
        browserLink = new JLabel();
        closeButton = new JButton();
        loadingLabel = new JLabel();
        detailsButton = new JButton();
        screenshotsButton = new JButton();

        // The constructor replaces this close operation with HIDE_ON_CLOSE once this method
        // returns.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        setBackground(new java.awt.Color(178, 196, 211));
        setMinimumSize(new java.awt.Dimension(485, 453));
        setResizable(false);

        cardPanel.setBackground(new java.awt.Color(178, 196, 211));
        // The panel must keep a TitledBorder, because updateScreenshotTitle and both tab handlers
        // cast the border to that type to change its title.
        cardPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "WorldTemplateDetails", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14)));
        cardPanel.setMaximumSize(new java.awt.Dimension(456, 383));
        cardPanel.setMinimumSize(new java.awt.Dimension(456, 383));
        // The layout must stay a CardLayout, because the tab handlers cast it to switch cards. The
        // first card added is the one shown at first.
        cardPanel.setLayout(new java.awt.CardLayout());

        detailsPanel.setBackground(new java.awt.Color(178, 196, 211));

        languageLabel.setFont(new java.awt.Font("Tahoma", 1, 12));
        languageLabel.setIcon(new ImageIcon(GUIMapInfo.this.getClass().getResource("/lanmetix/images/world.png")));
        languageLabel.setText("WorldTemplateLanguage");

        nameLabel.setFont(new java.awt.Font("Tahoma", 1, 12));
        nameLabel.setIcon(new ImageIcon(GUIMapInfo.this.getClass().getResource("/lanmetix/images/tag_blue.png")));
        nameLabel.setText("WorldTemplateName");

        // The details fields are read-only because setMap fills them only for display.
        nameField.setEditable(false);

        authorLabel.setFont(new java.awt.Font("Tahoma", 1, 12));
        authorLabel.setIcon(new ImageIcon(GUIMapInfo.this.getClass().getResource("/lanmetix/images/user_gray.png")));
        authorLabel.setText("WorldTemplateAuthor");

        authorField.setEditable(false);

        versionLabel.setFont(new java.awt.Font("Tahoma", 1, 12));
        versionLabel.setIcon(new ImageIcon(GUIMapInfo.this.getClass().getResource("/lanmetix/images/time.png")));
        versionLabel.setText("WorldTemplateVersion");

        versionField.setEditable(false);

        descriptionLabel.setFont(new java.awt.Font("Tahoma", 1, 12));
        descriptionLabel.setIcon(new ImageIcon(GUIMapInfo.this.getClass().getResource("/lanmetix/images/text_align_left.png")));
        descriptionLabel.setText("WorldTemplateDescription");

        descriptionArea.setColumns(20);
        descriptionArea.setEditable(false);
        descriptionArea.setRows(5);
        // The description area sits inside a scroll pane, so long descriptions scroll within the
        // fixed 86-pixel height set in the layout below.
        descriptionScroll.setViewportView(descriptionArea);

        languageField.setEditable(false);

        idLabel.setFont(new java.awt.Font("Tahoma", 1, 12));
        idLabel.setIcon(new ImageIcon(GUIMapInfo.this.getClass().getResource("/lanmetix/images/book_open.png")));
        idLabel.setText("WorldTemplateId");

        idField.setEditable(false);

        javax.swing.GroupLayout detailsPanelLayout = new javax.swing.GroupLayout(detailsPanel);
        detailsPanel.setLayout(detailsPanelLayout);
        detailsPanelLayout.setHorizontalGroup(
                detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(detailsPanelLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(languageLabel)
                .addComponent(authorLabel)
                .addComponent(descriptionLabel)
                .addComponent(versionLabel)
                .addComponent(idLabel)
                .addComponent(nameLabel)
                .addGroup(detailsPanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(versionField, javax.swing.GroupLayout.PREFERRED_SIZE, 400, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(authorField, javax.swing.GroupLayout.PREFERRED_SIZE, 400, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(languageField, javax.swing.GroupLayout.PREFERRED_SIZE, 400, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(idField, javax.swing.GroupLayout.PREFERRED_SIZE, 400, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, 400, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(descriptionScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 400, javax.swing.GroupLayout.PREFERRED_SIZE)))).addContainerGap(38, Short.MAX_VALUE))
         );
        detailsPanelLayout.setVerticalGroup(
                detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, detailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(nameLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(8, 8, 8)
                .addComponent(idLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(idField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(languageLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(languageField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(authorLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(authorField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(versionLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(versionField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(65, Short.MAX_VALUE))
         );
        // The details card is added first, so CardLayout shows it when the frame opens.
        cardPanel.add(detailsPanel, "cardDetails");

        screenshotLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        screenshotLabel.setVerticalAlignment(javax.swing.SwingConstants.NORTH);
        // The label reserves the same 407 by 301 space as its minimum, maximum and preferred size.
        // setScreenshot later resizes it to each image.
        screenshotLabel.setMaximumSize(new java.awt.Dimension(407, 301));
        screenshotLabel.setMinimumSize(new java.awt.Dimension(407, 301));
        screenshotLabel.setPreferredSize(new java.awt.Dimension(407, 301));

        nextButton.setText(">");
        nextButton.addActionListener(new MapInfoNextListener(this));

        previousButton.setText("<");
        previousButton.addActionListener(new MapInfoPreviousListener(this));

        browserLink.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // A JLabel does not follow links in its HTML; the mouse listener added next handles the
        // click.
        browserLink.setText("<html><a href=\"http://www.google.com\">See in browser</a></html>");
        browserLink.addMouseListener(new MapInfoMouseClickListener(this));

        javax.swing.GroupLayout screenshotsPanelLayout = new javax.swing.GroupLayout(screenshotsPanel);
        screenshotsPanel.setLayout(screenshotsPanelLayout);
        screenshotsPanelLayout.setHorizontalGroup(
                screenshotsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(screenshotsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(screenshotsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(screenshotLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 444, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, screenshotsPanelLayout.createSequentialGroup()
                .addComponent(previousButton)
                .addGap(18, 18, 18)
                .addComponent(browserLink)
                .addGap(18, 18, 18)
                .addComponent(nextButton, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
         );
        screenshotsPanelLayout.setVerticalGroup(
                screenshotsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(screenshotsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(screenshotLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(screenshotsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(nextButton)
                .addComponent(previousButton)
                .addComponent(browserLink, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
         );
        // This card name must match the one that screenshotsButtonActionPerformed passes to the
        // CardLayout.
        cardPanel.add(screenshotsPanel, "cardScreenshots");

        closeButton.setFont(new java.awt.Font("Arial", 0, 12));
        closeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/cancel.png"))); // NOI18N
        closeButton.setText("Close");
        closeButton.addActionListener(new MapInfoCloseListener(this));

        // The spinner is placed next to the tab buttons. The constructor hides it, and showLoading
        // and hideLoading toggle it.
        loadingLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/ajax-loader.gif"))); // NOI18N

        // The details button starts bold to match the details card shown first; the tab handlers
        // switch it to Arial after that.
        detailsButton.setFont(new java.awt.Font("sansserif", 1, 12)); // NOI18N
        detailsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/application_view_list.png"))); // NOI18N
        detailsButton.setText("Details");
        detailsButton.addActionListener(new MapInfoDetailsListener(this));

        screenshotsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/map.png"))); // NOI18N
        screenshotsButton.setText("Screenshots");
        screenshotsButton.addActionListener(new MapInfoScreenshotsListener(this));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(70, 70, 70)
                .addComponent(detailsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 186, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(screenshotsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(loadingLabel))
                .addGroup(layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(cardPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 476, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addGap(138, 138, 138)
                .addComponent(closeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 226, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(21, Short.MAX_VALUE))
         );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(detailsButton)
                .addComponent(screenshotsButton))
                .addGap(14, 14, 14))
                .addGroup(layout.createSequentialGroup()
                .addComponent(loadingLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
                .addComponent(cardPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 456, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeButton, javax.swing.GroupLayout.DEFAULT_SIZE, 44, Short.MAX_VALUE)
                .addContainerGap())
         );

        // pack sizes the frame to the layout's preferred sizes; setResizable(false) keeps that
        // size.
        pack();
    }
}
