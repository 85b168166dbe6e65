package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the map info frame's previous-screenshot handler.
 */
final class MapInfoPreviousListener implements ActionListener
{
    
    private GUIMapInfo mapInfo;

    MapInfoPreviousListener(final GUIMapInfo mapInfo)
    {
        this.mapInfo = mapInfo;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        mapInfo.previousButtonActionPerformed(e);
    }
    
}
