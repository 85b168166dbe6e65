/*
 * Forwards each action event it receives, untouched, to the GUILanmeTix change-server handler.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanmeTixChangeServerListener implements ActionListener
{
    
    /**
     * Set once in the constructor; if null, each event throws NullPointerException.
     */
    private GUILanmeTix lanmeTix;
    
    LanmeTixChangeServerListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        lanmeTix.mnuChangeServer_actionPerformed(e);
    }
    
}
