/*
 * Forwards each key release to pnlMain_keyReleased on the GUILogin given at construction; other
 * key events fall through to KeyAdapter's empty methods.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class LoginKeyReleaseListener extends KeyAdapter
{
    
    private GUILogin login;
        
    LoginKeyReleaseListener(final GUILogin login)
    {
        super();
        
        this.login = login;
    }
    
    @Override
    public final void keyReleased(final KeyEvent e)
    {
        login.pnlMain_keyReleased(e);
    }
    
}
