/*
 * Timer task that checks the login's finished flag when it fires: if finished is still false, it
 * stops the login thread and shows the localized "LoginTimedOut" error; otherwise it does nothing.
 */
package lanmetix.lanmetix.GUI;

import java.util.TimerTask;

import veltavel.global.localization.Localization;

final class LoginTimeoutTask extends TimerTask
{
    
    private GUILogin login;

    LoginTimeoutTask(final GUILogin login)
    {
        super();
        
        this.login = login;
    }
    
    @Override
    public final void run()
    {
        if (! login.finished)
        {
            login.loginThread.stop();

            login.showError(Localization.getInstance().translate("LoginTimedOut"));
        }
    }
    
}
