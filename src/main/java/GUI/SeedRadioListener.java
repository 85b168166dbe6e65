package GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for when the user selects one of the seed radio buttons.
 */
final class SeedRadioListener implements ActionListener {

    private AldaRenGUI wizard;

    SeedRadioListener(AldaRenGUI parent) {
        wizard = parent;
    }

    /**
     * Fires for the seed radio button only; the random and flat radios have their own listeners.
     */
    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        AldaRenGUI.seedRadioActionPerformed(wizard, actionEvent);
    }
}
