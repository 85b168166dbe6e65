package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsListener implements ActionListener {

    private StartGUI startGui;

    SettingsListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to settingsMenuActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.settingsMenuActionPerformed(actionEvent);
    }
}
