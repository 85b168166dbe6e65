package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AdvancedTabListener implements ActionListener {

    private ServerSettingsGUI settingsGui;

    AdvancedTabListener(ServerSettingsGUI parent) {
        settingsGui = parent;
    }

    /**
     * Forwards to advancedTabClicked; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        ServerSettingsGUI.advancedTabClicked(settingsGui, actionEvent);
    }
}
