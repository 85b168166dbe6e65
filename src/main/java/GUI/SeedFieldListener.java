/*
 * Action listener that passes each seed-field action event, with the wizard window, to the static
 * AldaRenGUI.seedFieldActionPerformed.
 */
package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SeedFieldListener implements ActionListener {

    /**
     * Wizard window given to that static handler as its first argument.
     */
    private AldaRenGUI wizardGui;

    SeedFieldListener(AldaRenGUI parent) {
        wizardGui = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.seedFieldActionPerformed(wizardGui, actionEvent);
    }
}
