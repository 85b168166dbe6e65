package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshTemplatesListener implements ActionListener {

    private StartGUI startGui;

    RefreshTemplatesListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to refreshTemplatesItemActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.refreshTemplatesItemActionPerformed(actionEvent);
    }
}
