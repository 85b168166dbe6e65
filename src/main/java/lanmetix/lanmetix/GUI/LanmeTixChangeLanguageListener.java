/*
 * Relays each action event, unchanged, to GUILanmeTix.mnuChangeLanguage_actionPerformed on the
 * frame given to the constructor. That frame is the only target for this listener's whole
 * lifetime.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the frame's change-language menu handler.
 */
final class LanmeTixChangeLanguageListener implements ActionListener
{
    
    private GUILanmeTix lanmeTix;
    
    LanmeTixChangeLanguageListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        lanmeTix.mnuChangeLanguage_actionPerformed(e);
    }
    
}
