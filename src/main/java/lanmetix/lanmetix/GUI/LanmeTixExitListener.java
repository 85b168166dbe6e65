/*
 * Hands each action event to the GUILanmeTix exit handler; the listener itself does nothing else.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanmeTixExitListener implements ActionListener
{
    
    /**
     * Fixed at construction; never reassigned here.
     */
    private GUILanmeTix lanmeTix;
    
    LanmeTixExitListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        lanmeTix.mnuExit_actionPerformed(e);
    }
    
}
