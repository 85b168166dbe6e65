/*
 * Forwards each action event, unaltered, to btnTraffic_actionPerformed on GUILanmeTix.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanmeTixTrafficListener implements ActionListener
{
    
    /**
     * Holds the frame passed to the constructor; no other code here writes it.
     */
    private GUILanmeTix lanmeTix;
    
    LanmeTixTrafficListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        lanmeTix.btnTraffic_actionPerformed(e);
    }
    
}
