package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate000 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate000(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to goToDownloadPage; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.goToDownloadPage(actionEvent);
    }
}
