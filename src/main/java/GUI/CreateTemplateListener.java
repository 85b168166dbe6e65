/*
 * Hands every action event to AldaRenGUI's static createTemplateButtonActionPerformed, passing the
 * window given at construction as its first argument.
 */
package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CreateTemplateListener
implements ActionListener {
    private AldaRenGUI owner;

    CreateTemplateListener(AldaRenGUI gui) {
        this.owner = gui;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.createTemplateButtonActionPerformed(this.owner, actionEvent);
    }
}
