package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseTemplateListener implements ActionListener {

    private StartGUI startGui;

    ChooseTemplateListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to localTemplateButtonActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.localTemplateButtonActionPerformed(actionEvent);
    }
}
