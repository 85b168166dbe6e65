package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate200 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate200(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to createServer; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.createServer(actionEvent);
    }
}
