/*
 * Key listener that, on each key release, passes the event to the static
 * ServerSettingsGUI.maxPlayersKey with the settings window.
 */
package GUI;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class MaxPlayersKeyListener extends KeyAdapter {

    /**
     * Settings window passed along with every key event.
     */
    private ServerSettingsGUI settingsGui;

    MaxPlayersKeyListener(ServerSettingsGUI parent) {
        settingsGui = parent;
    }

    @Override
    public final void keyReleased(KeyEvent keyEvent) {
        ServerSettingsGUI.maxPlayersKey(settingsGui, keyEvent);
    }
}
