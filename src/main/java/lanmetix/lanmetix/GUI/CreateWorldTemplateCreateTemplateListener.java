/*
 * Lets GUICreateWorldTemplate keep its create handler static: the frame is captured once in the
 * constructor and handed back as the first argument on each event, so one listener serves exactly
 * one frame.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the template frame's create button handler.
 */
final class CreateWorldTemplateCreateTemplateListener implements ActionListener
{
    
    private GUICreateWorldTemplate createWorldTemplate;

    CreateWorldTemplateCreateTemplateListener(final GUICreateWorldTemplate createWorldTemplate)
    {
        this.createWorldTemplate = createWorldTemplate;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        GUICreateWorldTemplate.createTemplateButtonActionPerformed(createWorldTemplate, e);
    }
    
}
