package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;

import org.junit.Test;

import lanmetix.lanmetix.GUI.GUICreateWorldTemplate;
import veltavel.global.files.FileUtil;

/**
 * The wizard's create-template button, in a run folder laid out in the working folder.
 */
public class CreateTemplateFromSaveTest {

    private StartGUI start;
    private GUICreateWorldTemplate form;

    @Test
    public void theButtonOpensTheFormForTheSelectedSave() throws Exception {
        RunFolder.layOutWithPassword();
        FileUtil.writeProperty("worlds/savedworlds/Alpha/EduWorldSettings.ini", "description", "");
        FileUtil.writeProperty("worlds/savedworlds/Beta/EduWorldSettings.ini", "description", "");
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                start = new StartGUI();
                start.savedWorldButtonActionPerformed(null);
            }
        });
        final AldaRenGUI wizard = start.getAldaRen();
        assertFalse(wizard.createTemplateButton.isEnabled());
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                wizard.getWorldList().setSelectedValue("Beta", false);
                wizard.createTemplateButton.doClick();
                form = (GUICreateWorldTemplate) start.showScreen(8, 0);
            }
        });
        assertTrue(form.isVisible());
        assertEquals("Beta", form.savedWorldsCombo.getSelectedItem());
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                start.showScreen(7, 0);
                wizard.getWorldList().clearSelection();
            }
        });
        assertFalse(form.isVisible());
        assertFalse(wizard.createTemplateButton.isEnabled());
    }
}
