package GUI;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class AldaRenSelectionListener
implements ListSelectionListener {
    private AldaRenGUI owner;

    AldaRenSelectionListener(AldaRenGUI gui) {
        this.owner = gui;
    }

    public final void valueChanged(ListSelectionEvent listSelectionEvent) {
        AldaRenGUI.worldListValueChanged(this.owner, listSelectionEvent);
    }
}
