package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AldaRenCommandListener
implements ActionListener {
    private AldaRenGUI owner;

    AldaRenCommandListener(AldaRenGUI gui) {
        this.owner = gui;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.deleteButtonActionPerformed(this.owner, actionEvent);
    }
}
