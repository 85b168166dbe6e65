package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutListener implements ActionListener {

    private StartGUI startGui;

    AboutListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to aboutItemActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.aboutItemActionPerformed(actionEvent);
    }
}
