/*
 * Forwards each key release to pnlMain_keyReleased on the GUILanmeTix given at construction; key
 * presses and typed keys use KeyAdapter's empty methods, so they are ignored.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class LanmeTixKeyReleaseListener extends KeyAdapter
{
    
    private GUILanmeTix lanmeTix;
        
    LanmeTixKeyReleaseListener(final GUILanmeTix lanmeTix)
    {
        super();
        
        this.lanmeTix = lanmeTix;
    }
    
    @Override
    public final void keyReleased(final KeyEvent e)
    {
        lanmeTix.pnlMain_keyReleased(e);
    }
    
}
