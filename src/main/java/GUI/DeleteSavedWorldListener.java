/*
 * Hands every action event to AldaRenGUI's static deleteButtonActionPerformed, with the window
 * given at construction passed first.
 */
package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteSavedWorldListener
implements ActionListener {
    private AldaRenGUI owner;

    DeleteSavedWorldListener(AldaRenGUI gui) {
        this.owner = gui;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.deleteButtonActionPerformed(this.owner, actionEvent);
    }
}
