package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AldaRenSecondaryActionListener
implements ActionListener {
    private AldaRenGUI owner;

    AldaRenSecondaryActionListener(AldaRenGUI gui) {
        this.owner = gui;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.openFolderItemActionPerformed(this.owner, actionEvent);
    }
}
