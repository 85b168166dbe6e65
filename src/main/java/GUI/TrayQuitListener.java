package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartBackDelegate implements ActionListener {

    private StartGUI startGui;
    
    StartBackDelegate(StartGUI parent) {
        startGui = parent;
    }

    /**
     * Ignores the event and always calls exitApplication on the start window.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        startGui.exitApplication();
    }
}
