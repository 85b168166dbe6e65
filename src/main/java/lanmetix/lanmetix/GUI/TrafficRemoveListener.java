package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the traffic frame's remove handler.
 */
final class TrafficRemoveListener implements ActionListener
{
    
    private GUITraffic traffic;

    TrafficRemoveListener(final GUITraffic traffic)
    {
        this.traffic = traffic;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        traffic.removeButtonActionPerformed(e);
    }
    
}
