package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveSettingsListener implements ActionListener {

    private ServerSettingsGUI settingsGui;

    SaveSettingsListener(ServerSettingsGUI parent) {
        settingsGui = parent;
    }

    /**
     * Forwards to saveSettings; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        ServerSettingsGUI.saveSettings(settingsGui, actionEvent);
    }
}
