/*
 * Lets GUICreateWorldTemplate keep its material-next handler static: the frame is captured once in
 * the constructor and handed back as the first argument on each event, so one listener serves
 * exactly one frame.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the template frame's material next button handler.
 */
final class CreateWorldTemplateNextMaterialListener implements ActionListener
{
    
    private GUICreateWorldTemplate createWorldTemplate;

    CreateWorldTemplateNextMaterialListener(final GUICreateWorldTemplate createWorldTemplate)
    {
        this.createWorldTemplate = createWorldTemplate;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        GUICreateWorldTemplate.nextMaterialButtonActionPerformed(createWorldTemplate, e);
    }
    
}
