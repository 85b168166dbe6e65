package GUI;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class RamKeyListener extends KeyAdapter {

    private ServerSettingsGUI settingsGui;

    RamKeyListener(ServerSettingsGUI parent) {
        settingsGui = parent;
    }

    /**
     * Checks on key release, after the keystroke has reached the component.
     */
    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        settingsGui.checkRam(keyEvent);
    }
}
