/*
 * Hands each key release to AldaRenGUI's static searchFieldKeyEvent with the stored window;
 * presses and typed keys keep KeyAdapter's empty defaults.
 */
package GUI;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SearchFieldKeyListener
extends KeyAdapter {
    private AldaRenGUI owner;

    SearchFieldKeyListener(AldaRenGUI gui) {
        this.owner = gui;
    }

    public final void keyReleased(KeyEvent keyEvent) {
        AldaRenGUI.searchFieldKeyEvent(this.owner, keyEvent);
    }
}
