package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenToolFolderListener implements ActionListener {

    private StartGUI startGui;

    OpenToolFolderListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to openToolFolderItemActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.openToolFolderItemActionPerformed(actionEvent);
    }
}
