package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener {

    private StartGUI startGui;

    CloseListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to closeItemActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.closeItemActionPerformed(actionEvent);
    }
}
