/*
 * Drives the start window's wizard through its saved-worlds and create-template buttons and checks
 * which template form is visible afterwards. The run folder gets two saves, Alpha and Beta. The
 * createTemplate helper presses the buttons in one event-thread task and then searches the open
 * frames for the visible form. The test checks three things: each press gives a new form
 * preselected with the chosen save, the earlier form is hidden, and moving to the server settings
 * screen hides the form and disables the button once the list selection is cleared.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.EventQueue;
import java.awt.Frame;

import org.junit.Test;

import lanmetix.lanmetix.GUI.GUICreateWorldTemplate;
import lanmetix.lanmetix.GUI.LibraryStandIn;
import veltavel.global.files.FileUtil;

/**
 * The wizard's create-template button, in a run folder laid out in the working folder.
 */
public class CreateTemplateFromSaveTest {

    /**
     * Assigned on the event thread and read by createTemplate, which needs the start window to
     * find the saved-worlds button.
     */
    private StartGUI start;

    @Test
    public void eachPressOpensAFreshFormForTheSelectedSaveThatOtherScreensHide() throws Exception {
        RunFolder.layOutWithPassword();
        // Writing an empty description into each save's settings file gives the run folder two
        // saves, Alpha and Beta, for the world list.
        FileUtil.writeProperty("worlds/savedworlds/Alpha/EduWorldSettings.ini", "description", "");
        FileUtil.writeProperty("worlds/savedworlds/Beta/EduWorldSettings.ini", "description", "");
        EventQueue.invokeAndWait(() -> start = new StartGUI());
        final AldaRenGUI wizard = start.getAldaRen();
        // Nothing is selected in the world list yet, so the button must start disabled.
        assertFalse(wizard.createTemplateButton.isEnabled());

        final GUICreateWorldTemplate first = createTemplate(wizard, "Beta");
        assertEquals("Beta", first.savedWorldsCombo.getSelectedItem());
        // A name typed into the first form lets the next check tell a reused form from a fresh
        // one.
        EventQueue.invokeAndWait(() -> first.nameField.setText("Castle"));
        // Back to the saved worlds, another save: a new form, without the first one's name.
        GUICreateWorldTemplate second = createTemplate(wizard, "Alpha");
        assertEquals("", second.nameField.getText());
        assertEquals("Alpha", second.savedWorldsCombo.getSelectedItem());
        assertFalse(first.isVisible());

        EventQueue.invokeAndWait(() -> {
            LibraryStandIn.button(start, ServerSettingsListener.class).doClick();
            wizard.getWorldList().clearSelection();
        });
        assertFalse(second.isVisible());
        assertFalse(wizard.createTemplateButton.isEnabled());
    }

    /** Presses the saved-worlds button, selects the save, presses create template; returns the form shown. */
    private GUICreateWorldTemplate createTemplate(final AldaRenGUI wizard, final String save) throws Exception {
        EventQueue.invokeAndWait(() -> {
            LibraryStandIn.button(start, SavedWorldListener.class).doClick();
            wizard.getWorldList().setSelectedValue(save, false);
            wizard.createTemplateButton.doClick();
        });
        GUICreateWorldTemplate form = null;
        // Frame.getFrames also returns hidden frames, so only a visible template form counts, and
        // the last match wins; if none is visible the result is null and the caller's assertions
        // fail.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof GUICreateWorldTemplate && frame.isVisible()) {
                form = (GUICreateWorldTemplate) frame;
            }
        }
        return form;
    }
}
