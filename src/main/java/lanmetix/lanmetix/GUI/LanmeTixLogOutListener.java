/*
 * Forwards each action event, unaltered, to the GUILanmeTix log-out handler.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanmeTixLogOutListener implements ActionListener
{
    
    private GUILanmeTix lanmeTix;
    
    /**
     * A null argument is accepted here and fails at the first event.
     */
    LanmeTixLogOutListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        lanmeTix.mnuLogOut_actionPerformed(e);
    }
    
}
