package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the map info frame's screenshots-tab handler.
 */
final class MapInfoScreenshotsListener implements ActionListener
{
    
    private GUIMapInfo mapInfo;

    MapInfoScreenshotsListener(final GUIMapInfo mapInfo)
    {
        this.mapInfo = mapInfo;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        mapInfo.screenshotsButtonActionPerformed(e);
    }
    
}
