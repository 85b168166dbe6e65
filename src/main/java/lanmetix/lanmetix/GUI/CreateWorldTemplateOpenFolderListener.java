/*
 * Lets GUICreateWorldTemplate keep its open-folder handler static: the frame is captured once in
 * the constructor and handed back as the first argument on each event, so one listener serves
 * exactly one frame.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the template frame's open-material-folder button handler.
 */
final class CreateWorldTemplateOpenFolderListener implements ActionListener
{
    
    private GUICreateWorldTemplate createWorldTemplate;

    CreateWorldTemplateOpenFolderListener(final GUICreateWorldTemplate createWorldTemplate)
    {
        this.createWorldTemplate = createWorldTemplate;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        GUICreateWorldTemplate.openFolderButtonActionPerformed(createWorldTemplate, e);
    }
    
}
