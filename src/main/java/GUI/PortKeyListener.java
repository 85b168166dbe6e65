package GUI;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PortKeyListener extends KeyAdapter {

    private ServerSettingsGUI settingsGui;

    PortKeyListener(ServerSettingsGUI parent) {
        settingsGui = parent;
    }

    /**
     * Checks each typed character before it reaches the component.
     */
    @Override
    public final void keyTyped(KeyEvent keyEvent) {
        ServerSettingsGUI.filterPortKey(settingsGui, keyEvent);
    }
}
