/*
 * Relays each action event, unchanged, to GUILanmeTix.mnuCreateWorldTemplate_actionPerformed on
 * the frame given to the constructor. That frame is the only target for this listener's whole
 * lifetime.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the frame's create-world-template menu handler.
 */
final class LanmeTixCreateWorldTemplateListener implements ActionListener
{
    
    private GUILanmeTix lanmeTix;
    
    LanmeTixCreateWorldTemplateListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        lanmeTix.mnuCreateWorldTemplate_actionPerformed(e);
    }
    
}
