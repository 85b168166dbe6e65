package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate900 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate900(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to removeServer; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.removeServer(actionEvent);
    }
}
