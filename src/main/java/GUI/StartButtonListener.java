package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartButtonListener implements ActionListener {

    private AldaRenGUI wizardGui;

    StartButtonListener(AldaRenGUI parent) {
        wizardGui = parent;
    }

    /**
     * Forwards to startButtonActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.startButtonActionPerformed(wizardGui, actionEvent);
    }
}
