package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the frame's log-out menu handler.
 */
final class LanmeTixFifthActionListener implements ActionListener
{
    
    private GUILanmeTix lanmeTix;
    
    LanmeTixFifthActionListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        lanmeTix.mnuLogOut_actionPerformed(e);
    }
    
}
