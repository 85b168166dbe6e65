package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate100 implements ActionListener {

    private StartGUI startGUI;

    StartActionDelegate100(StartGUI parent) {
        startGUI = parent;
    }

    /**
     * Forwards to showHelp; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGUI.showHelp(actionEvent);
    }
}
