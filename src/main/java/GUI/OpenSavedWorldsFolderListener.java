/*
 * Hands every action event to AldaRenGUI's static openFolderItemActionPerformed, passing the
 * window given at construction as its first argument.
 */
package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenSavedWorldsFolderListener
implements ActionListener {
    private AldaRenGUI owner;

    OpenSavedWorldsFolderListener(AldaRenGUI gui) {
        this.owner = gui;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.openFolderItemActionPerformed(this.owner, actionEvent);
    }
}
