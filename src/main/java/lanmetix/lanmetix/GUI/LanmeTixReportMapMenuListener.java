/*
 * Forwards each action event, unaltered, to mnuReportMap_actionPerformed on GUILanmeTix.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanmeTixReportMapMenuListener implements ActionListener
{
    
    private GUILanmeTix lanmeTix;
    
    LanmeTixReportMapMenuListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        // Pairs with LanmeTixReportMapButtonListener, which targets btnReportMap_actionPerformed
        // on the same frame type.
        lanmeTix.mnuReportMap_actionPerformed(e);
    }
    
}
