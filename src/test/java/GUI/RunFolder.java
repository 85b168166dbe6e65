package GUI;

import java.io.File;
import java.io.IOException;

import app.config.ServerSettings;
import veltavel.global.AppStarter;

/**
 * Test helper: lays out the run folder (the working folder) as the server tool expects it.
 */
class RunFolder {

    /** server/ with the files the wizard checks for. */
    static void layOut() throws IOException {
        new File("server").mkdirs();
        new File("server/minecraftedu_server.jar").createNewFile();
        new File("server/server.properties").createNewFile();
    }

    /** The run folder, settings with a stored password, and the server tool's localization. */
    static void layOutWithPassword() throws IOException {
        layOut();
        new ServerSettings();
        ServerSettings.settingsStore.setPassword("secret1");
        AppStarter.startLocalization("Server Launcher", "servertool");
    }
}
