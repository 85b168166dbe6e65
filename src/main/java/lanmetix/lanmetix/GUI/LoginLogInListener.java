/*
 * Forwards each action event, unaltered, to btnLogIn_actionPerformed on GUILogin.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoginLogInListener implements ActionListener
{

    private GUILogin login;
    
    /**
     * The login frame is bound here and never replaced.
     */
    LoginLogInListener(final GUILogin login)
    {
        this.login = login;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        login.btnLogIn_actionPerformed(e);
    }
    
}
