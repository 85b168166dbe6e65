package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshWorldsListener implements ActionListener {

    private StartGUI startGui;

    RefreshWorldsListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to refreshWorldsItemActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.refreshWorldsItemActionPerformed(actionEvent);
    }
}
