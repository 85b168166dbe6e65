/*
 * Property-change listener that passes every event on the settings window's max-players control,
 * untouched, to the static ServerSettingsGUI.maxPlayersChanged.
 */
package GUI;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class MaxPlayersChangeListener implements PropertyChangeListener {

    /**
     * Settings window handed to maxPlayersChanged as its first argument.
     */
    private ServerSettingsGUI settingsGui;

    MaxPlayersChangeListener(ServerSettingsGUI parent) {
        settingsGui = parent;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        ServerSettingsGUI.maxPlayersChanged(settingsGui, propertyChangeEvent);
    }
}
