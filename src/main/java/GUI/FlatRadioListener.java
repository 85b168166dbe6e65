package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FlatRadioListener implements ActionListener {

    private AldaRenGUI wizardGui;

    FlatRadioListener(AldaRenGUI parent) {
        wizardGui = parent;
    }

    /**
     * Forwards to flatRadioActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.flatRadioActionPerformed(wizardGui, actionEvent);
    }

}
