package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BasicTabListener implements ActionListener {

    private ServerSettingsGUI settingsGui;

    BasicTabListener(ServerSettingsGUI parent) {
        settingsGui = parent;
    }

    /**
     * Forwards to basicTabClicked; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        ServerSettingsGUI.basicTabClicked(settingsGui, actionEvent);
    }
}
