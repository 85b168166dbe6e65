package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate600 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate600(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to moreOptions; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.moreOptions(actionEvent);
    }
}
