package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StructuresActionListener implements ActionListener {

    private AldaRenGUI wizardGui;

    StructuresActionListener(AldaRenGUI parent) {
        wizardGui = parent;
    }

    /**
     * Forwards to checkStructures, separately from the change listener's selectStructures.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        wizardGui.checkStructures(actionEvent);
    }
}
