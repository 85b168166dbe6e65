/*
 * Tray menu action that asks the start window to show screen 7 through showScreen, passing 0 as
 * the second argument.
 */
package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TraySettingsListener implements ActionListener {

    private StartGUI startGui;

    TraySettingsListener(StartGUI parent) {
        startGui = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.showScreen(7, 0);
    }
}
