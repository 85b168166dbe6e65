package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LastPlayedListener implements ActionListener {

    private StartGUI startGui;

    LastPlayedListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to lastPlayedButtonActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.lastPlayedButtonActionPerformed(actionEvent);
    }
}
