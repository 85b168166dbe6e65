package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SavedWorldListener implements ActionListener {

    private StartGUI startGui;

    SavedWorldListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to savedWorldButtonActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.savedWorldButtonActionPerformed(actionEvent);
    }
}
