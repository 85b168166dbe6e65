package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for the structures checkbox that hands each action event, with the wizard
 * window, to the static AldaRenGUI.structuresCheckBoxActionPerformed.
 */
final class StructuresActionListener implements ActionListener {

    /**
     * Wizard window passed to the static handler.
     */
    private AldaRenGUI wizardGui;

    StructuresActionListener(AldaRenGUI parent) {
        wizardGui = parent;
    }

    /**
     * Forwards to structuresCheckBoxActionPerformed, separately from the change listener.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.structuresCheckBoxActionPerformed(wizardGui, actionEvent);
    }
}
