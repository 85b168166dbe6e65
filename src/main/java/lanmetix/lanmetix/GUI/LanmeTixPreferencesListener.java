/*
 * Forwards each action event, unaltered, to the GUILanmeTix preferences handler.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanmeTixPreferencesListener implements ActionListener
{
    
    private GUILanmeTix lanmeTix;
    
    LanmeTixPreferencesListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        // The same event object goes through, source and command intact.
        lanmeTix.mnuPreferences_actionPerformed(e);
    }
    
}
