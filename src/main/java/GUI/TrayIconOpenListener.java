/*
 * Tray action that makes the start window visible and raises it above other windows.
 */
package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrayIconOpenListener implements ActionListener {

    private StartGUI startGui;

    TrayIconOpenListener(StartGUI parent) {
        startGui = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // Shown first, so the later toFront acts on a visible window.
        startGui.setVisible(true);
        startGui.toFront();
    }
}
