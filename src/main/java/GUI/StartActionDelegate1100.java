package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate1100 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate1100(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to setOperators; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.setOperators(actionEvent);
    }
}
