package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AldaRenOptionListener
implements ActionListener {
    private AldaRenGUI owner;

    AldaRenOptionListener(AldaRenGUI gui) {
        this.owner = gui;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.clearSearchButtonActionPerformed(this.owner, actionEvent);
    }
}
