package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate300 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate300(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to download; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.download(actionEvent);
    }
}
