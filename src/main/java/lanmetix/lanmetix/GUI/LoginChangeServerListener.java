/*
 * Forwards each action event, unaltered, to the GUILogin change-server handler.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoginChangeServerListener implements ActionListener
{
    
    private GUILogin login;

    LoginChangeServerListener(final GUILogin login)
    {
        this.login = login;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        // Same handler name as LanmeTixChangeServerListener uses, but on GUILogin rather than
        // GUILanmeTix.
        login.mnuChangeServer_actionPerformed(e);
    }
    
}
