package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OnlineTemplatesListener implements ActionListener {

    private StartGUI startGui;

    OnlineTemplatesListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to onlineTemplatesButtonActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.onlineTemplatesButtonActionPerformed(actionEvent);
    }
}
