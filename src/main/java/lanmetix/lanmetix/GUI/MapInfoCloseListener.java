/*
 * Forwards each action event, unaltered, to closeButtonActionPerformed on GUIMapInfo.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapInfoCloseListener implements ActionListener
{
    
    private GUIMapInfo mapInfo;

    MapInfoCloseListener(final GUIMapInfo mapInfo)
    {
        this.mapInfo = mapInfo;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        // Any effect comes from the handler; this class only relays.
        mapInfo.closeButtonActionPerformed(e);
    }
    
}
