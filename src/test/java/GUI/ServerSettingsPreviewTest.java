/*
 * Runs the settings window's own main and polls the open frames for a visible settings window, for
 * up to about ten seconds with 100 checks 100 ms apart. It then checks that the tab and save
 * buttons show translated text rather than the raw keys.
 */
package GUI;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Frame;

import org.junit.Test;

import lanmetix.lanmetix.GUI.LibraryStandIn;

/**
 * The settings window's own main(), in a JVM where nothing has started the localization before.
 */
public class ServerSettingsPreviewTest {

    @Test
    public void mainOpensTheWindowWithTranslatedTexts() throws Exception {
        ServerSettingsGUI.main(new String[0]);
        ServerSettingsGUI gui = null;
        for (int i = 0; i < 100 && gui == null; i++) {
            Thread.sleep(100);
            for (Frame frame : Frame.getFrames()) {
                // Keeps the last visible settings window found; gui stays null until one shows,
                // which ends the loop early.
                gui = frame instanceof ServerSettingsGUI && frame.isVisible() ? (ServerSettingsGUI) frame : gui;
            }
        }
        assertNotNull("no settings window", gui);
        assertNotEquals("BasicSettings", gui.basicTabButton.getText());
        assertNotEquals("SaveSettings", LibraryStandIn.button(gui, SaveSettingsListener.class).getText());
    }
}
