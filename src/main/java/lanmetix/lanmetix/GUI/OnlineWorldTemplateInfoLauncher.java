/*
 * Runnable that creates a new GUIOnlineWorldTemplateInfo frame on each run and makes it visible.
 */
package lanmetix.lanmetix.GUI;

final class OnlineWorldTemplateInfoLauncher implements Runnable
{

    @Override
    public final void run()
    {
        final GUIOnlineWorldTemplateInfo onlineInfo = new GUIOnlineWorldTemplateInfo();
        
        onlineInfo.setVisible(true);
    }
    
}
