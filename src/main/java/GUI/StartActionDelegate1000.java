package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate1000 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate1000(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to saveGame; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.saveGame(actionEvent);
    }
}
