package lanmetix.lanmetix.GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse clicks to browserLinkMouseClicked; other mouse events use MouseAdapter's empty methods.
 */
final class MapInfoMouseClickListener extends MouseAdapter
{
    
    private GUIMapInfo mapInfo;
        
    MapInfoMouseClickListener(final GUIMapInfo mapInfo)
    {
        super();
        
        this.mapInfo = mapInfo;
    }
    
    @Override
    public final void mouseClicked(final MouseEvent e)
    {
        mapInfo.browserLinkMouseClicked(e);
    }
    
}
