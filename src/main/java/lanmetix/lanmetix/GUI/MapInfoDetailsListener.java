package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the map info frame's details-tab handler.
 */
final class MapInfoDetailsListener implements ActionListener
{
    
    private GUIMapInfo mapInfo;

    MapInfoDetailsListener(final GUIMapInfo mapInfo)
    {
        this.mapInfo = mapInfo;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        mapInfo.detailsButtonActionPerformed(e);
    }
    
}
