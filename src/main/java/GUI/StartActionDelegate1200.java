package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate1200 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate1200(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to setupMoreWorldOptions; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.setupMoreWorldOptions(actionEvent);
    }
}
