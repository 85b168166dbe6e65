package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the template frame's details previous button handler.
 */
final class CreateWorldTemplateFourthActionListener implements ActionListener
{
    
    private GUICreateWorldTemplate createWorldTemplate;

    CreateWorldTemplateFourthActionListener(final GUICreateWorldTemplate createWorldTemplate)
    {
        this.createWorldTemplate = createWorldTemplate;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        GUICreateWorldTemplate.previousInfoButtonActionPerformed(createWorldTemplate, e);
    }
    
}
