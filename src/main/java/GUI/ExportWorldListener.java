package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for when the user begins to export a world.
 */
final class ExportWorldListener implements ActionListener {

    /**
     * Each action is forwarded to this wizard, so it must be non-null before the listener fires.
     */
    private AldaRenGUI wizard;

    ExportWorldListener(AldaRenGUI parent) {
        wizard = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.exportButtonActionPerformed(wizard, actionEvent);
    }
}
