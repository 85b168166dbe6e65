/*
 * Forwards each action event, unaltered, to btnSignUp_actionPerformed on GUILogin.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoginSignUpListener implements ActionListener
{

    /**
     * Written only by the constructor below; a null value fails at the first event.
     */
    private GUILogin login;
    
    LoginSignUpListener(final GUILogin login)
    {
        this.login = login;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        login.btnSignUp_actionPerformed(e);
    }
    
}
