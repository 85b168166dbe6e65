/*
 * Forwards each mouse click to txtPassword_mouseClicked on the GUILogin given at construction;
 * other mouse events use MouseAdapter's empty methods.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LoginMouseClickListener extends MouseAdapter
{
    
    private GUILogin login;

    LoginMouseClickListener(final GUILogin login)
    {
        super();
        
        this.login = login;
    }

    @Override
    public final void mouseClicked(final MouseEvent e)
    {
        login.txtPassword_mouseClicked(e);
    }
    
}
