/*
 * Hands every action event to AldaRenGUI's static refreshItemActionPerformed, passing the window
 * given at construction as its first argument.
 */
package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshSavedWorldsListener
implements ActionListener {
    private AldaRenGUI owner;

    RefreshSavedWorldsListener(AldaRenGUI gui) {
        this.owner = gui;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.refreshItemActionPerformed(this.owner, actionEvent);
    }
}
