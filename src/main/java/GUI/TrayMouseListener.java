package GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Listens for mouse releases and shows the popup menu when the release is a
 * popup trigger.
 */
final class WorldDownloadPopupMouseAdapter extends MouseAdapter {

    private JPopupMenu popupMenu;

    WorldDownloadPopupMouseAdapter(StartGUI parent, JPopupMenu popup) {
        popupMenu = popup;
    }
    /**
     * Shows the right click menu.
     *
     * @param mouseEvent the mouse event.
     */
    @Override
    public final void mouseReleased(MouseEvent mouseEvent) {
        // Only release events are checked, so a platform that signals popups on press shows
        // nothing.
        if (mouseEvent.isPopupTrigger()) {
            // Places the menu 70 pixels above the release point; a release at (200, 300) puts it
            // at (200, 230).
            popupMenu.setLocation(mouseEvent.getX(), mouseEvent.getY() - 70);
            popupMenu.setInvoker(popupMenu);
            popupMenu.setVisible(true);
        }
    }
}
