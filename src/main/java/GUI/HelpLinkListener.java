package GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HelpLinkListener extends MouseAdapter {

    private ServerSettingsGUI settingsGui;

    HelpLinkListener(ServerSettingsGUI parent) {
        settingsGui = parent;
    }

    /**
     * A click fires only when press and release happen at the same spot. The event goes to
     * openParametersHelp.
     */
    @Override
    public final void mouseClicked(MouseEvent mouseEvent) {
        ServerSettingsGUI.openParametersHelp(settingsGui, mouseEvent);
    }
}
