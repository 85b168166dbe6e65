package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenMapsListener implements ActionListener {

    private StartGUI startGui;

    OpenMapsListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to openMapsItemActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.openMapsItemActionPerformed(actionEvent);
    }
}
