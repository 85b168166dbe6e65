/*
 * Relays each action event, unchanged, to GUILanmeTix.btnUpdateMap_actionPerformed on the frame
 * passed to the constructor. That frame is the only target for this listener's lifetime.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the frame's update-map handler.
 */
final class LanmeTixUpdateMapListener implements ActionListener
{
    
    private GUILanmeTix lanmeTix;
    
    LanmeTixUpdateMapListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        lanmeTix.btnUpdateMap_actionPerformed(e);
    }
    
}
