package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChangePasswordListener implements ActionListener {

    private StartGUI startGui;

    ChangePasswordListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to changePasswordItemActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.changePasswordItemActionPerformed(actionEvent);
    }
}
