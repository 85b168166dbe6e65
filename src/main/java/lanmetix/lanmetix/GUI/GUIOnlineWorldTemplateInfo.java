/*
 * Shows a frame with one information label and one button, both translated through Localization
 * after they are built. setController stores the controller the button returns to. Until then, the
 * button handler does nothing. Clicking the button hides this frame and calls activate on the
 * controller's gui. main applies Nimbus when available, starts localization, and queues the
 * launcher on the event dispatch thread.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import lanmetix.lanmetix.LanmeTixController;
import veltavel.global.AppStarter;
import veltavel.global.localization.Localization;

/**
 * Frame with an information label and one button. The button returns control to a
 * LanmeTixController passed in through setController.
 */
public class GUIOnlineWorldTemplateInfo extends LanmeTixBaseFrame {

    /**
     * Default constructor
     */
    public GUIOnlineWorldTemplateInfo() {
        // Components are built first, so the close operation set next replaces the EXIT_ON_CLOSE
        // set inside initComponents, and initContent has components to translate.
        initComponents();
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        initContent();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(final String args[]) {
        // Failing to load Nimbus is logged and does not stop startup; the default look and feel is
        // used instead.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(GUIOnlineWorldTemplateInfo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(GUIOnlineWorldTemplateInfo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(GUIOnlineWorldTemplateInfo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(GUIOnlineWorldTemplateInfo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The window translates itself as it is built, so localization starts first, as in main.
        AppStarter.startLocalization("Map Library", "maptool");
        java.awt.EventQueue.invokeLater(new OnlineWorldTemplateInfoLauncher());
    }

    /*If you need an icon*/
    @Override
    public final String getIconPath() {
        return "/lanmetix/images/information.png";
    }

    /**
     * Stays null until setController is called. Until then the button does nothing.
     */
    LanmeTixController controller;

    /**
     * Can be called at any time; each call replaces the previous controller that the button
     * reports to.
     */
    public final void setController(final LanmeTixController controller) {
        this.controller = controller;
    }

    /* Hide this frame and hand control back to the controller's map window */
    void openSiteButtonActionPerformed(final ActionEvent evt) {
        if (this.controller != null) {
            // The frame is hidden before control passes back, so only the controller's window
            // stays in front.
            setVisible(false);
            controller.gui.activate();
        }
    }

    private JButton openSiteButton;
    private JPanel contentPanel;
    private JLabel infoLabel;

    private void initComponents() {

        contentPanel = new JPanel();
        infoLabel = new JLabel();
        openSiteButton = new JButton();

        // The constructor replaces this close operation with HIDE_ON_CLOSE.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Equal minimum, maximum and preferred sizes, together with setResizable(false), fix the
        // frame at 575 by 603.
        setMaximumSize(new java.awt.Dimension(575, 603));
        setMinimumSize(new java.awt.Dimension(575, 603));
        setPreferredSize(new java.awt.Dimension(575, 603));
        setResizable(false);

        contentPanel.setBackground(new java.awt.Color(178, 196, 211));
        // Disabling a JPanel does not disable its children, so the button inside still receives
        // clicks.
        contentPanel.setEnabled(false);
        contentPanel.setMaximumSize(new java.awt.Dimension(572, 603));
        contentPanel.setMinimumSize(new java.awt.Dimension(572, 603));
        contentPanel.setPreferredSize(new java.awt.Dimension(572, 603));

        openSiteButton.addActionListener(new OnlineWorldTemplateInfoActionListener(this));

        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(infoLabel))
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addGap(132, 132, 132)
                .addComponent(openSiteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 308, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(132, Short.MAX_VALUE))
         );
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(infoLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 486, Short.MAX_VALUE)
                .addComponent(openSiteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(43, 43, 43))
         );

        // Accessible names give assistive tools fixed names for these components, separate from
        // their translated text.
        infoLabel.getAccessibleContext().setAccessibleName("LabelInfo");
        openSiteButton.getAccessibleContext().setAccessibleName("OpenSite");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(contentPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         );

        // pack uses the fixed preferred size set above, so the frame opens at 575 by 603.
        pack();
    }

    @Override
    public final void initContent() {
        // initComponents sets no text on either component, so all visible text comes from these
        // two translate calls.
        Localization local = Localization.getInstance();

        local.translateLabel(infoLabel);
        local.translateButton(openSiteButton);
    }
}
