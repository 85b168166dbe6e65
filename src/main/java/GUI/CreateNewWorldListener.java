package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CreateNewWorldListener implements ActionListener {

    private StartGUI startGui;

    CreateNewWorldListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to newWorldButtonActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.newWorldButtonActionPerformed(actionEvent);
    }
}
