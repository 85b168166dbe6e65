/*
 * Hands every action event to AldaRenGUI's static presetComboBoxActionPerformed, with the window
 * given at construction passed first.
 */
package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PresetComboBoxListener
implements ActionListener {
    private AldaRenGUI owner;

    PresetComboBoxListener(AldaRenGUI gui) {
        this.owner = gui;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.presetComboBoxActionPerformed(this.owner, actionEvent);
    }
}
