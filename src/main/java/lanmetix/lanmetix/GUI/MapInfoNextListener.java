package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the map info frame's next-screenshot handler.
 */
final class MapInfoNextListener implements ActionListener
{
    
    private GUIMapInfo mapInfo;

    MapInfoNextListener(final GUIMapInfo mapInfo)
    {
        this.mapInfo = mapInfo;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        mapInfo.nextButtonActionPerformed(e);
    }
    
}
