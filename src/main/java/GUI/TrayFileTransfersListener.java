/*
 * Tray menu action that asks the start window to show screen 5 through showScreen, passing 0 as
 * the second argument.
 */
package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrayFileTransfersListener implements ActionListener {

    /**
     * Start window whose showScreen is called on each action.
     */
    private StartGUI startGui;

    TrayFileTransfersListener(StartGUI parent) {
        startGui = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.showScreen(5, 0);
    }

}
