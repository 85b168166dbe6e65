/*
 * Change listener that passes every state change of the structures checkbox, with the wizard
 * window, to AldaRenGUI.structuresCheckBoxStateChanged.
 */
package GUI;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class StructuresChangeListener implements ChangeListener {

    /**
     * Wizard window passed to the static handler.
     */
    private AldaRenGUI wizardGui;

    StructuresChangeListener(AldaRenGUI parent) {
        wizardGui = parent;
    }

    @Override
    public final void stateChanged(ChangeEvent changeEvent) {
        AldaRenGUI.structuresCheckBoxStateChanged(wizardGui, changeEvent);
    }
}
