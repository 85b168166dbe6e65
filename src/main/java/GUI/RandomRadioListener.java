package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RandomRadioListener implements ActionListener {

    private AldaRenGUI wizardGui;

    RandomRadioListener(AldaRenGUI parent) {
        wizardGui = parent;

    }

    /**
     * Forwards to randomRadioActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.randomRadioActionPerformed(wizardGui, actionEvent);
    }
}
