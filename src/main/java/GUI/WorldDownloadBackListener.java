/*
 * Back-button action that stops the clipboard listener and then sends the user back to the start
 * screen.
 */
package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WorldDownloadBackListener implements ActionListener {

    private WorldDownloadListenerGUI worldDownloadGui;

    WorldDownloadBackListener(WorldDownloadListenerGUI parent) {
        worldDownloadGui = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // Stopping comes first, so the listener flag is cleared before the window hides;
        // returnToStart then reads the controller stored by startDownload.
        worldDownloadGui.stopDownload();
        worldDownloadGui.returnToStart();
    }
}
