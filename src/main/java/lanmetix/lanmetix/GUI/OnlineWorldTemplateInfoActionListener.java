package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the open-site handler of the online world template info frame.
 */
final class OnlineWorldTemplateInfoActionListener implements ActionListener
{
    
    private GUIOnlineWorldTemplateInfo onlineInfo;

    OnlineWorldTemplateInfoActionListener(final GUIOnlineWorldTemplateInfo onlineInfo)
    {
        this.onlineInfo = onlineInfo;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        onlineInfo.openSiteButtonActionPerformed(e);
    }
    
}
