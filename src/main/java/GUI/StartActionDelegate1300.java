package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate1300 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate1300(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to uninstallServer; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.uninstallServer(actionEvent);
    }
}
