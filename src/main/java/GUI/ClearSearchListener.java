/*
 * Hands every action event to AldaRenGUI's static clearSearchButtonActionPerformed, with the
 * window given at construction passed first.
 */
package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearSearchListener
implements ActionListener {
    private AldaRenGUI owner;

    ClearSearchListener(AldaRenGUI gui) {
        this.owner = gui;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.clearSearchButtonActionPerformed(this.owner, actionEvent);
    }
}
