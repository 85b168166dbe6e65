package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate700 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate700(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to importWorld; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.importWorld(actionEvent);
    }
}
