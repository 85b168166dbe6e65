package veltavel.global.settings.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The server tool's settings file, in a temporary folder.
 */
public class ServerSettingsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aSetValueSurvivesAReloadWithCommentedLinesSkippedAndUnknownKeysKept() throws Exception {
        File file = new File(tmp.getRoot(), "settings/serverwizardsettings.ini");
        new ServerSettings(file, "").setRam("2048");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write("my-own-key=kept\n# ram=4096\n");
        }

        ServerSettings reloaded = new ServerSettings(file, "");
        reloaded.setServerType("custom");

        assertEquals("2048", reloaded.getRam());
        assertEquals("custom", new ServerSettings(file, "").getServerType());
        assertEquals("kept", reloaded.getSetting("my-own-key"));
        // A commented-out line (the "# " of commentPrefix()) is not read as a setting.
        assertNull(reloaded.getSetting("# ram"));
    }
}
