package GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Listens for mouse presses and releases and shows the popup menu when one is a
 * popup trigger.
 */
final class TrayMouseListener extends MouseAdapter {

    private JPopupMenu popupMenu;

    TrayMouseListener(StartGUI parent, JPopupMenu popup) {
        popupMenu = popup;
    }
    /**
     * Shows the right click menu.
     *
     * @param mouseEvent the mouse event.
     */
    @Override
    public final void mouseReleased(MouseEvent mouseEvent) {
        // Windows signals the popup on release, Linux and Mac on press (mousePressed below).
        if (mouseEvent.isPopupTrigger()) {
            // Places the menu 70 pixels above the release point; a release at (200, 300) puts it
            // at (200, 230).
            popupMenu.setLocation(mouseEvent.getX(), mouseEvent.getY() - 70);
            popupMenu.setInvoker(popupMenu);
            popupMenu.setVisible(true);
        }
    }

    @Override
    public final void mousePressed(MouseEvent mouseEvent) {
        mouseReleased(mouseEvent);
    }
}
