package GUI;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class RamKeyListener extends KeyAdapter {

    private ServerSettingsGUI settingsGui;

    RamKeyListener(ServerSettingsGUI parent) {
        settingsGui = parent;
    }

    /**
     * Checks each typed character before it reaches the component.
     */
    @Override
    public final void keyTyped(KeyEvent keyEvent) {
        ServerSettingsGUI.filterRamKey(settingsGui, keyEvent);
    }
}
