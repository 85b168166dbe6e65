/*
 * Tray menu action that ends the program by calling exitApplication on the start window.
 */
package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrayQuitListener implements ActionListener {

    /**
     * Start window whose exitApplication is called on each action.
     */
    private StartGUI startGui;
    
    TrayQuitListener(StartGUI parent) {
        startGui = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.exitApplication();
    }
}
