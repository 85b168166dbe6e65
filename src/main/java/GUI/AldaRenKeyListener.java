package GUI;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class AldaRenKeyListener
extends KeyAdapter {
    private AldaRenGUI owner;

    AldaRenKeyListener(AldaRenGUI gui) {
        this.owner = gui;
    }

    public final void keyReleased(KeyEvent keyEvent) {
        AldaRenGUI.searchFieldKeyEvent(this.owner, keyEvent);
    }
}
