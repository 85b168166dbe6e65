package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetLaunchParamsListener implements ActionListener {

    private ServerSettingsGUI settingsGui;

    ResetLaunchParamsListener(ServerSettingsGUI parent) {
        settingsGui = parent;
    }

    /**
     * Forwards the action to resetLaunchParams on the settings window, unchanged.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        ServerSettingsGUI.resetLaunchParams(settingsGui, actionEvent);
    }
}
