package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate500 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate500(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to launchServer; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.launchServer(actionEvent);
    }
}
