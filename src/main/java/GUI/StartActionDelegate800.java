package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate800 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate800(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to serverSettings; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.serverSettings(actionEvent);
    }
}
