package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the traffic frame's current-transfer field handler.
 */
final class TrafficCurrentTransferListener implements ActionListener
{
    
    private GUITraffic traffic;

    TrafficCurrentTransferListener(final GUITraffic traffic)
    {
        this.traffic = traffic;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        traffic.currentTransferFieldActionPerformed(e);
    }
    
}
