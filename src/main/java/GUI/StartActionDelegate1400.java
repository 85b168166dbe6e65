package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartActionDelegate1400 implements ActionListener {

    private StartGUI startGui;

    StartActionDelegate1400(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to advancedButtonClicked; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.advancedButtonClicked(actionEvent);
    }
}
