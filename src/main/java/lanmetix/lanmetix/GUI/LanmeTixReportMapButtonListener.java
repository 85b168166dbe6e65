/*
 * Forwards each action event, unaltered, to btnReportMap_actionPerformed on GUILanmeTix.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanmeTixReportMapButtonListener implements ActionListener
{
    
    private GUILanmeTix lanmeTix;
    
    LanmeTixReportMapButtonListener(final GUILanmeTix lanmeTix)
    {
        this.lanmeTix =  lanmeTix;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        // Distinct from the menu variant, which calls mnuReportMap_actionPerformed instead.
        lanmeTix.btnReportMap_actionPerformed(e);
    }
    
}
