/*
 * Runnable that creates a fresh GUILogin frame on each run and shows it.
 */
package lanmetix.lanmetix.GUI;

final class LoginLauncher implements Runnable
{

    @Override
    public final void run()
    {
        final GUILogin login = new GUILogin();
        
        login.setVisible(true);
    }
    
}
