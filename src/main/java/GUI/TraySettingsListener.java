package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartStateSevenDelegate implements ActionListener {

    private StartGUI startGui;

    StartStateSevenDelegate(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Ignores the event and always switches to screen 7 with argument 0.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.showScreen(7, 0);
    }
}
