/*
 * Lets GUICreateWorldTemplate keep its details-next handler static: the frame is captured once in
 * the constructor and passed back as the first argument on each event, so one listener serves one
 * frame.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the template frame's details next button handler.
 */
final class CreateWorldTemplateNextInfoListener implements ActionListener
{
    
    private GUICreateWorldTemplate createWorldTemplate;

    CreateWorldTemplateNextInfoListener(final GUICreateWorldTemplate createWorldTemplate)
    {
        this.createWorldTemplate = createWorldTemplate;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        GUICreateWorldTemplate.nextInfoButtonActionPerformed(createWorldTemplate, e);
    }
    
}
