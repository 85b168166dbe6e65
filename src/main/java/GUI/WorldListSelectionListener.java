/*
 * Hands every selection change, including events still marked as adjusting, to AldaRenGUI's static
 * worldListValueChanged with the window given at construction.
 */
package GUI;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class WorldListSelectionListener
implements ListSelectionListener {
    private AldaRenGUI owner;

    WorldListSelectionListener(AldaRenGUI gui) {
        this.owner = gui;
    }

    public final void valueChanged(ListSelectionEvent listSelectionEvent) {
        AldaRenGUI.worldListValueChanged(this.owner, listSelectionEvent);
    }
}
