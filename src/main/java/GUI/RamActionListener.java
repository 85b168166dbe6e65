package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RamActionListener implements ActionListener {

    private ServerSettingsGUI settingsGui;

    RamActionListener(ServerSettingsGUI parent) {
        settingsGui = parent;
    }

    /**
     * Forwards to ramFieldAction; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        ServerSettingsGUI.ramFieldAction(settingsGui, actionEvent);
    }
}
