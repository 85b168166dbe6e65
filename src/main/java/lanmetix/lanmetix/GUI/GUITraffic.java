/*
 * Shows the file transfer window: a read-only field for the current transfer, a status label, a
 * MapTable of queued transfers and a button that removes a transfer from the queue. Row selections
 * in the table are passed on to the controller with their model index, and the chosen transfer is
 * stored through setCurrentTransfer. The remove button drops every entry whose unique id matches
 * that transfer, ignoring case, from both the controller's download queue and the transfers behind
 * the table. It then asks the controller to refresh the queue table. setController must be called
 * before any row is selected or the button pressed.
 */
package lanmetix.lanmetix.GUI;

import java.awt.Color;
import java.awt.Font;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import lanmetix.lanmetix.LanmeTixController;
import lanmetix.info.MapMetadata;
import lanmetix.tasks.ProgressTask;
import lanmetix.table.model.MapTable;
import lanmetix.table.filter.DialogUtils;
import veltavel.global.localization.Localization;

/**
 * GUI for File Transfers Panel
 *
 */
@SuppressWarnings("serial")
public class GUITraffic extends LanmeTixBaseFrame {

	
    /**
     * Builds the components and three GroupLayouts, then replaces the table with a MapTable at the
     * end. The frame is not resizable, so its size is the one pack computes from the preferred
     * sizes in the layouts below.
     */
    public GUITraffic() {
        transfersPanel = new JPanel();
        queueScroll = new javax.swing.JScrollPane();
        transferTable = new org.jdesktop.swingx.JXTable();
        currentTransferField = new javax.swing.JTextField();
        currentTransferLabel = new JLabel();
        queuedLabel = new JLabel();
        removeButton = new JButton();
        statusLabel = new JLabel();
        infoPanel = new JPanel();
        infoLabel = new JLabel();
        titleLabel = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("File Transfers"); // NOI18N
        setBackground(new Color(178, 196, 211));
        setMinimumSize(new java.awt.Dimension(400, 300));
        setResizable(false);

        transfersPanel.setBackground(new Color(178, 196, 211));
        transfersPanel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 13)));
        // This table and its four empty rows are replaced by a MapTable at the end of the
        // constructor. Only queueScroll is placed in the layout, so swapping the scroll pane's
        // view later leaves the layout intact.
        transferTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        queueScroll.setViewportView(transferTable);

        currentTransferField.setEditable(false);
        currentTransferField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                currentTransferFieldActionPerformed(evt);
            }
        });

        // Label texts here are localization keys that initContent translates.
        currentTransferLabel.setFont(new Font("Tahoma", 1, 12));
        currentTransferLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/lightning.png"))); // NOI18N
        currentTransferLabel.setText("CurrentFileTransfer");

        queuedLabel.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        queuedLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/server_link.png"))); // NOI18N
        queuedLabel.setText("QueuedFileTransfers");

        removeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/link_break.png"))); // NOI18N
        removeButton.setText("RemoveFromQueue"); // NOI18N
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        GroupLayout transfersPanelLayout = new GroupLayout(transfersPanel);
        transfersPanel.setLayout(transfersPanelLayout);
        // Horizontally, the current transfer field is fixed at 470 px and pushed to the right. The
        // queue scroll pane is fixed at 471 px after a 20 px indent, and the remove button at 253
        // px after a 122 px gap. The status label sits to the right of the upper block, an
        // unrelated gap away.
        transfersPanelLayout.setHorizontalGroup(
            transfersPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(transfersPanelLayout.createSequentialGroup()
                .addGroup(transfersPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(transfersPanelLayout.createSequentialGroup()
                        .addGroup(transfersPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, transfersPanelLayout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(currentTransferField, GroupLayout.PREFERRED_SIZE, 470, GroupLayout.PREFERRED_SIZE))
                            .addGroup(transfersPanelLayout.createSequentialGroup()
                                .addGroup(transfersPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(transfersPanelLayout.createSequentialGroup()
                                        .addGap(20, 20, 20)
                                        .addComponent(queueScroll, GroupLayout.PREFERRED_SIZE, 471, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(transfersPanelLayout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(currentTransferLabel)))
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(statusLabel))
                    .addGroup(transfersPanelLayout.createSequentialGroup()
                        .addGroup(transfersPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(transfersPanelLayout.createSequentialGroup()
                                .addGap(122, 122, 122)
                                .addComponent(removeButton, GroupLayout.PREFERRED_SIZE, 253, GroupLayout.PREFERRED_SIZE))
                            .addGroup(transfersPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(queuedLabel)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the status label is 28 px high and starts 28 px down, beside the current
        // transfer label and field. The queue scroll pane is fixed at 270 px, with the remove
        // button under it.
        transfersPanelLayout.setVerticalGroup(
            transfersPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, transfersPanelLayout.createSequentialGroup()
                .addGroup(transfersPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(transfersPanelLayout.createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addComponent(statusLabel, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(transfersPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(currentTransferLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(currentTransferField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(queuedLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(queueScroll, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(removeButton)
                .addContainerGap())
        );

        infoPanel.setBackground(new java.awt.Color(178, 196, 211));
        infoPanel.setBorder(BorderFactory.createLineBorder(new java.awt.Color(122, 134, 144)));
        infoLabel.setForeground(new java.awt.Color(45, 45, 45));
        infoLabel.setHorizontalAlignment(SwingConstants.LEFT);
        infoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/lanmetix/images/information.png"))); // NOI18N
        infoLabel.setText("InfoGuiTraffic");
        infoLabel.setVerticalAlignment(SwingConstants.TOP);
        infoLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        infoLabel.setVerticalTextPosition(SwingConstants.TOP);

        GroupLayout infoPanelLayout = new GroupLayout(infoPanel);
        infoPanel.setLayout(infoPanelLayout);
        // Preferred and minimum width of 0 with an unbounded maximum let the info label take the
        // panel's width, so a long translated text does not widen the frame.
        infoPanelLayout.setHorizontalGroup(
            infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(infoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(infoLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The label prefers 73 px of height and grows with the panel.
        infoPanelLayout.setVerticalGroup(
            infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(infoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(infoLabel, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The same key also becomes the window title in initContent.
        titleLabel.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        titleLabel.setText("TitleFileTransfers");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The transfers panel and the info panel share a non-resizable parallel group, so the info
        // panel is stretched to the transfers panel's width. The title is indented 203 px.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(transfersPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(infoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(203, 203, 203)
                        .addComponent(titleLabel)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the info panel takes any extra height, while the transfers panel stays at
        // its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(titleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(infoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(transfersPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // pack must precede setLocationRelativeTo, which uses the computed size. The root pane is
        // not yet showing, so the frame is centred on the screen.
        pack();
        this.setNimbusLookAndFeel();
        // Replaces the EXIT_ON_CLOSE set earlier, so closing the window hides it and the
        // application keeps running.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        setLocationRelativeTo(getRootPane());
        getContentPane().setBackground(new Color(178, 196, 211));
        
        // From here on, transferTable holds a MapTable built with this frame and the id
        // "trafficTable". getTransferTable and removeButtonActionPerformed cast the field to
        // MapTable and rely on this assignment. The new table must be set as the viewport view, or
        // the scroll pane would keep showing the table built above.
        this.transferTable = new MapTable(this,"trafficTable", true);
        this.queueScroll.setViewportView(transferTable);
        // Columns are rebuilt from the model whenever a model is set or its structure changes.
        transferTable.setAutoCreateColumnsFromModel(true);
    	// The button stays enabled at all times, and its handler answers a missing selection with
    	// a message.
    	this.removeButton.setEnabled(true);
    }
    
    @Override
    public String getIconPath() {
    return "/lanmetix/images/arrow_refresh.png";
    }
    
    

    @Override
    public void initContent()
    {
        // Translates the key texts set in the constructor, since the labels and button show raw
        // keys until this runs. The window title is translated from the same key as the title
        // label.
        Localization l = Localization.getInstance();
        l.translateLabel(infoLabel);
        l.translateLabel(currentTransferLabel);
        l.translateLabel(queuedLabel);
        l.translateButton(removeButton);
        l.translateLabel(titleLabel);
        this.setTitle(Localization.getInstance().translate("TitleFileTransfers"));
    }

    @Override
    public void tableRowSelected(String tableId, int viewRow, int modelRow){
    	// The model index is forwarded rather than the view index, so the controller finds the
    	// right entry even when the view is sorted or filtered. controller must already be set, or
    	// this throws a NullPointerException.
    	controller.onTableSelection(tableId, modelRow);
    }

    public void setCurrentTransferText(String text){
    	this.currentTransferField.setText(text);
    }
    
    /**
     * statusLabel has no text until this is called.
     */
    public void setQueueStatusText(String text){
    	this.statusLabel.setText(text);
    }
    
    /**
     * The cast succeeds because the constructor stores a MapTable in transferTable.
     */
    public MapTable getTransferTable(){
    	return (MapTable)this.transferTable;
    }
    
    /**
     * Stores the transfer the remove button acts on. Null means nothing is selected, and the
     * remove handler sets it back to null after removing.
     */
    public void setCurrentTransfer(MapMetadata map){
    	this.currentTransfer = map;
    }

    /**
     * The map window's controller, which holds the download queue this window shows.
     */
    public void setController(LanmeTixController controller){
    	this.controller = controller;
    }

    void currentTransferFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_currentTransferFieldActionPerformed
    }//GEN-LAST:event_currentTransferFieldActionPerformed

    void removeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
    	// Without a selected transfer, nothing is removed and a translated message is shown
    	// instead.
    	if(currentTransfer!=null){
    		// Drop the selected transfer from the pending queue and from the table
    		for (int i = 0; i < controller.getDownloadQueue().size(); i++) {
    			// Ids match ignoring case. currentTransfer.getUniqueId() must not be null here. size()
    			// is read again on each pass, so the bound shrinks as entries are removed, and the
    			// index steps back so the entry that moves into the removed place is checked too.
    			if (currentTransfer.getUniqueId().equalsIgnoreCase(((ProgressTask) controller.getDownloadQueue().get(i)).getMap().getUniqueId())) {
    				// For example, take queue ids [A, a, B] and selection "A". At i=0 the entry
    				// matches and is removed, and i steps back to -1, which the loop raises to 0.
    				// The entry "a" now sits at 0 and also matches, so it is removed too. The
    				// queue becomes [B], which does not match, and the loop ends at size 1.
    				controller.getDownloadQueue().remove(i--);
    			}
    		}
    		// The same id match is applied to the transfers backing the table, so the row disappears
    		// from the view as well as the queue.
    		for (int i = 0; i < ((MapTable) transferTable).getTransferModel().getTransfers().size(); i++) {
    			// Entries of the transfer list are cast to MapMetadata and those of the download
    			// queue to ProgressTask. Either list holding another type fails with a
    			// ClassCastException.
    			if (currentTransfer.getUniqueId().equalsIgnoreCase(((MapMetadata) ((MapTable) transferTable).getTransferModel().getTransfers().get(i)).getUniqueId())) {
    				((MapTable) transferTable).getTransferModel().getTransfers().remove(i--);
    			}
    		}
    		// Clearing the selection makes a second press show the no-selection message instead of
    		// searching again for an id already removed.
    		currentTransfer = null;
    		// Asks the controller to refresh the queue table only after both lists have changed.
    		controller.refreshQueueTable();
    		return;
    	}
    	// Both the title and the text are localization keys, translated at the moment of the
    	// click.
    	DialogUtils.showMessage(Localization.getInstance().translate("CannotRemoveTransfer"),
    			Localization.getInstance().translate("NoTransferSelected"));
    }//GEN-LAST:event_removeButtonActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Nimbus is chosen only if it is installed. Otherwise the default look and feel stays.
            for(UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is only logged, and the window is still launched below.
            Logger.getLogger(GUITraffic.class.getName()).log(Level.SEVERE, null, ex);
        }catch (InstantiationException ex) {
            Logger.getLogger(GUITraffic.class.getName()).log(Level.SEVERE, null, ex);
        }catch (IllegalAccessException ex) {
            Logger.getLogger(GUITraffic.class.getName()).log(Level.SEVERE, null, ex);
        }catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(GUITraffic.class.getName()).log(Level.SEVERE, null, ex);
        }
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new TrafficLauncher());
    }
    
    /**
     * Declared as JXTable, but holds a MapTable once the constructor finishes.
     */
    org.jdesktop.swingx.JXTable transferTable;
    MapMetadata currentTransfer;
    /**
     * Must be set through setController before tableRowSelected or the remove handler runs, since
     * both call it directly.
     */
    LanmeTixController controller;

    // Variables declaration - do not modify
    private javax.swing.JTextField currentTransferField;
    private javax.swing.JLabel currentTransferLabel;
    private javax.swing.JLabel infoLabel;
    private javax.swing.JPanel infoPanel;
    private javax.swing.JScrollPane queueScroll;
    private javax.swing.JLabel queuedLabel;
    private javax.swing.JButton removeButton;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JLabel titleLabel;
    private javax.swing.JPanel transfersPanel;
    // End of variables declaration
    
}
