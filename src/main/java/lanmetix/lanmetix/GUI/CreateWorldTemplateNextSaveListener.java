/*
 * Lets GUICreateWorldTemplate keep its saved-world next handler static: the frame is captured once
 * in the constructor and passed back as the first argument on each event, so one listener serves
 * one frame.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the template frame's saved-world next button handler.
 */
final class CreateWorldTemplateNextSaveListener implements ActionListener
{
    
    private GUICreateWorldTemplate createWorldTemplate;

    CreateWorldTemplateNextSaveListener(final GUICreateWorldTemplate createWorldTemplate)
    {
        this.createWorldTemplate = createWorldTemplate;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        GUICreateWorldTemplate.nextSaveButtonActionPerformed(createWorldTemplate, e);
    }
    
}
