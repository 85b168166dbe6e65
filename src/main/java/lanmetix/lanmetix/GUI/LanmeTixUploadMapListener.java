/*
 * Relays each action event, unchanged, to GUILanmeTix.btnUploadMap_actionPerformed on the frame
 * passed to the constructor. That frame is the only target for this listener's lifetime.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the frame's upload-map handler.
 */
final class LanmeTixUploadMapListener implements ActionListener
{
    
    private GUILanmeTix lanmeTix;
    
    LanmeTixUploadMapListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        lanmeTix.btnUploadMap_actionPerformed(e);
    }
    
}
