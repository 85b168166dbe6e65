package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the frame's exit menu handler.
 */
final class LanmeTixSixthActionListener implements ActionListener
{
    
    private GUILanmeTix lanmeTix;
    
    LanmeTixSixthActionListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        lanmeTix.mnuExit_actionPerformed(e);
    }
    
}
