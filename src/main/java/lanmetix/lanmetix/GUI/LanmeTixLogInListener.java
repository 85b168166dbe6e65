/*
 * Forwards each action event to the GUILanmeTix log-in handler and adds nothing of its own.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanmeTixLogInListener implements ActionListener
{
    
    /**
     * Only the constructor writes this field.
     */
    private GUILanmeTix lanmeTix;
    
    LanmeTixLogInListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        lanmeTix.mnuLogIn_actionPerformed(e);
    }
    
}
