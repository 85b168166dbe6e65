package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ServerSettingsListener implements ActionListener {

    private StartGUI startGui;

    ServerSettingsListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to serverSettingsItemActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.serverSettingsItemActionPerformed(actionEvent);
    }
}
