package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate400 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate400(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to wizard; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.wizard(actionEvent);
    }
}
