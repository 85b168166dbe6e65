/*
 * Shows a form for reporting a world template. The template's unique id and its name in the
 * current language appear in read-only fields, and the user types a description and presses the
 * send button. setMap fills the form before a report is sent, and it also clears the old
 * description and re-enables sending. A send with a non-blank description starts a ReportMapTask
 * on this frame and keeps it in sendThread, which blocks a second send while that task is alive.
 * reportSucceeded shows a message and hides the frame, while reportFailed re-enables the button
 * and shows the error text.
 */
package lanmetix.lanmetix.GUI;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import lanmetix.info.MapMetadata;
import lanmetix.lanmetix.LanmeTixController;
import lanmetix.tasks.ReportMapTask;
import lanmetix.table.filter.DialogUtils;
import veltavel.global.localization.Localization;

/**
 * GUI for Report Map Panel
 *
 */
public class GUIReportMap extends LanmeTixBaseFrame {

    public static String reportSuccessKey = "REPORT_SUCCESS";
    public static String reportFailedKey = "REPORT_FAILED";

    /**
     * Creates every component and sets their texts to localization keys that initContent later
     * translates. It then nests three GroupLayouts: the info panel, the content panel and the
     * frame's content pane. Each icon is loaded from the classpath with getResource. A missing
     * image makes the ImageIcon constructor throw a NullPointerException, so construction fails.
     */
    public GUIReportMap() {
    	
    	contentPanel = new JPanel();
        templateNameField = new javax.swing.JTextField();
        infoPanel = new JPanel();
        infoLabel = new JLabel();
        sendButton = new javax.swing.JButton();
        templateNameLabel = new JLabel();
        templateIdLabel = new JLabel();
        templateIdField = new JTextField();
        descriptionLabel = new JLabel();
        descriptionScroll = new javax.swing.JScrollPane();
        descriptionArea = new JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Report world template for abusive content");
        setBackground(new java.awt.Color(178, 196, 211));

        contentPanel.setBackground(new java.awt.Color(178, 196, 211));
        contentPanel.setBorder(BorderFactory.createTitledBorder(null, "ReportAbusiveTemplate", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", 1, 14)));
        // Both template fields are read-only, and only setMap writes to them.
        templateNameField.setEditable(false);
        infoPanel.setBackground(new Color(178, 196, 211));
        infoPanel.setBorder(BorderFactory.createLineBorder(new Color(122, 134, 144)));
        infoLabel.setHorizontalAlignment(SwingConstants.LEFT);
        infoLabel.setText("InfoGuiReportMap");
        infoLabel.setVerticalAlignment(SwingConstants.TOP);
        GroupLayout infoPanelLayout = new GroupLayout(infoPanel);
        infoPanel.setLayout(infoPanelLayout);
        // The label's minimum and preferred widths are 0 and its maximum is Short.MAX_VALUE. It
        // therefore takes whatever width the panel gets, and a long translated info text does not
        // widen the frame.
        infoPanelLayout.setHorizontalGroup(
            infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(infoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(infoLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Vertically the label prefers 111 px and may grow with the panel.
        infoPanelLayout.setVerticalGroup(
            infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(infoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(infoLabel, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                .addContainerGap())
        );
        sendButton.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        sendButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/server_go.png"))); // NOI18N
        sendButton.setText("SendReport");
        sendButton.addActionListener(new ReportMapActionListener(this));
        templateNameLabel.setFont(new Font("sansserif", 1, 12));
        templateNameLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/picture.png"))); // NOI18N
        templateNameLabel.setText("WorldTemplateName");
        templateIdLabel.setFont(new Font("sansserif", 1, 12));
        templateIdLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/picture_key.png"))); // NOI18N
        templateIdLabel.setText("WorldTemplateId");
        templateIdField.setEditable(false);
        descriptionLabel.setFont(new Font("sansserif", 1, 12));
        descriptionLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/page_white_edit.png"))); // NOI18N
        descriptionLabel.setText("ReportDescription");
        // The area asks for 20 columns by 5 rows, but the vertical layout below fixes its scroll
        // pane at 60 px high, so longer descriptions scroll.
        descriptionArea.setColumns(20);
        descriptionArea.setRows(5);
        descriptionScroll.setViewportView(descriptionArea);

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // Labels sit 22 px in from the edge, and the fields sit 6 px further in. The parallel
        // group holding the scroll pane, both fields and the button is not resizable, so all four
        // are stretched to one width. That width is the widest preferred width among them, at
        // least the 431 px asked for the name field.
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(infoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGap(22, 22, 22)
                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(templateNameLabel)
                            .addComponent(templateIdLabel)
                            .addComponent(descriptionLabel)
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addGap(6, 6, 6)
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(descriptionScroll)
                                    .addComponent(templateIdField)
                                    .addComponent(templateNameField, GroupLayout.DEFAULT_SIZE, 431, Short.MAX_VALUE)
                                    .addComponent(sendButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                        .addGap(0, 56, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Rows stack top to bottom. The gap before the description scroll pane is the only
        // stretchable part, while the scroll pane stays 60 px high and the button 40 px high.
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(infoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(templateNameLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(templateNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(templateIdLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(templateIdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(descriptionScroll, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sendButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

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

        // pack computes the frame size from the layouts, and it must come before
        // setLocationRelativeTo, which positions the frame by that size. The root pane is not yet
        // showing here, so the frame is centred on the screen.
        pack();
    	// Replaces the EXIT_ON_CLOSE set at the start, so closing the window only hides it and
    	// leaves the application running. The hidden frame keeps its field texts until setMap
    	// resets them.
    	setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    	setLocationRelativeTo(getRootPane());
        getContentPane().setBackground(new Color(178, 196, 211));
    }
    
    @Override
    public String getIconPath() {
    return "/lanmetix/images/error.png";
    }
    
    public LanmeTixController getController() {
        return controller;
    }

    public void setController(LanmeTixController controller) {
        this.controller = controller;
    }

    /**
     * Starts a fresh report: the id and the name, in the current language, of the map to report,
     * an empty description and sending enabled.
     */
    public void setMap(MapMetadata map) {
        // map must not be null. The name is fetched for the code of the language active at this
        // call, so a later language switch does not update the field.
        templateIdField.setText(map.getUniqueId());
        templateNameField.setText(map.getName(Localization.getInstance().getCurrentLanguage().getCode()));
        // Clearing the description keeps text from a previous report out of this one. Enabling the
        // button undoes any earlier disableSending call.
        descriptionArea.setText("");
        sendButton.setEnabled(true);
    }
    
    /**
     * Disable sending a report
     */
    public void disableSending() {
        sendButton.setEnabled(false);
    }
    
    /**
     * Call back called if report was sent successfully
     */
    public void reportSucceeded() {
    	DialogUtils.showMessage("Finished", "Report was sent succesfully! Thank you.");
    	// The frame is only hidden; setMap starts the next report afresh.
    	this.setVisible(false);
    }
    
    /**
     * Call back called if report sending failed
     * @param error error
     */
    public void reportFailed(String error) {
    	// Enabling the button again lets the user retry after the message. A null error is
    	// appended as the text "null".
    	sendButton.setEnabled(true);
    	DialogUtils.showMessage("Error", "There was an problem sending the report. Please try again. Error: "+error);
    }

    @Override
    public void initContent()
    {
        // Turns the key texts set in the constructor into the current language. Until this runs,
        // the labels and the button show the raw keys.
        Localization l = Localization.getInstance();
        l.translateLabel(infoLabel);
        l.translateLabel(templateNameLabel);
        l.translateLabel(templateIdLabel);
        l.translateLabel(descriptionLabel);
        l.translateButton(sendButton);
    }

    /**
     * Starts sending the report unless the description is empty or a report is already being sent.
     */
    void sendButtonActionPerformed(ActionEvent evt) {
        // A description of only whitespace, such as "  \n", trims to an empty string and falls
        // through to the empty-description message, as does a null text.
        if (descriptionArea.getText() != null && !descriptionArea.getText().trim().equals("")) {
            // This method does not disable the button. A second click while the previous task
            // still runs therefore reaches this check and only shows a message.
            if (sendThread != null && sendThread.isAlive()) {
                DialogUtils.showMessage("Report pending.", "Report is already being sent to server. Please wait.");
                return;
            }
            // The task gets this frame and null as its second argument. Keeping it in sendThread
            // lets the next click test isAlive.
            sendThread = new ReportMapTask(this, null);
            sendThread.start();
            return;
        }
        DialogUtils.showMessage("Description empty", "Report description cannot be empty.");
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Nimbus is chosen only if it is installed. Otherwise the loop ends and the default
            // look and feel stays.
            for(UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four failures is only logged, and the form is still launched below with
            // whatever look and feel is active.
            Logger.getLogger(GUIReportMap.class.getName()).log(Level.SEVERE, null, ex);
        }catch (InstantiationException ex) {
            Logger.getLogger(GUIReportMap.class.getName()).log(Level.SEVERE, null, ex);
        }catch (IllegalAccessException ex) {
            Logger.getLogger(GUIReportMap.class.getName()).log(Level.SEVERE, null, ex);
        }catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(GUIReportMap.class.getName()).log(Level.SEVERE, null, ex);
        }
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new ReportMapLauncher());
    }
    
    /**
     * Holds the most recently started report task and is null until the first send. Within this
     * class only sendButtonActionPerformed assigns it.
     */
    ReportMapTask sendThread;
    private LanmeTixController controller;
    // Variables declaration - do not modify                     
    private javax.swing.JPanel contentPanel;
    private javax.swing.JScrollPane descriptionScroll;
    /**
     * Public, so code outside this class can read the typed description and the shown template id
     * directly.
     */
    public javax.swing.JTextArea descriptionArea;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JLabel infoLabel;
    private javax.swing.JPanel infoPanel;
    private javax.swing.JButton sendButton;
    public javax.swing.JTextField templateIdField;
    private javax.swing.JLabel templateIdLabel;
    private javax.swing.JTextField templateNameField;
    private javax.swing.JLabel templateNameLabel;
    // End of variables declaration                   
}
