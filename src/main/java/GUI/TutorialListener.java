package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TutorialListener implements ActionListener {

    private StartGUI startGui;

    TutorialListener(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Forwards to tutorialButtonActionPerformed; this listener adds no checks of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.tutorialButtonActionPerformed(actionEvent);
    }
}
