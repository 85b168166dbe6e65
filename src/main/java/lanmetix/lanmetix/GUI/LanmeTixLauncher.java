/*
 * Runnable that creates a new GUILanmeTix frame on each run and makes it visible.
 */
package lanmetix.lanmetix.GUI;

final class LanmeTixLauncher implements Runnable
{

    @Override
    public final void run()
    {
        final GUILanmeTix lanmeTix = new GUILanmeTix();
        
        lanmeTix.setVisible(true);
    }
    
}
