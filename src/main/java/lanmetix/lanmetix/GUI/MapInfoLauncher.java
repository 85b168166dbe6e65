/*
 * Runnable that creates a new GUIMapInfo frame on each run and makes it visible.
 */
package lanmetix.lanmetix.GUI;

final class MapInfoLauncher implements Runnable
{

    @Override
    public final void run()
    {
        final GUIMapInfo mapInfo = new GUIMapInfo();
        
        mapInfo.setVisible(true);
    }
    
}
