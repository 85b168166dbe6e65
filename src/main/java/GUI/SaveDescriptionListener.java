package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for when the user wants to save the server's description.
 */
final class SaveDescriptionListener implements ActionListener {

    private AldaRenGUI wizard;

    SaveDescriptionListener(AldaRenGUI parent) {
        wizard = parent;

    }

    /**
     * Forwards the raw event; the wizard decides what to read from it.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.saveButtonActionPerformed(wizard, actionEvent);
    }
}
