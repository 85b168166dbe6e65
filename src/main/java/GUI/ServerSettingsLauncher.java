package GUI;

final class ServerSettingsLauncher implements Runnable {

    ServerSettingsLauncher() {
    }

    /**
     * Builds a new settings window on every run.
     */
    @Override
    public final void run() {
        ServerSettingsGUI gui = new ServerSettingsGUI();
        // Translates the window and fills in the stored settings, as attachTo does.
        gui.initContent();
        gui.setVisible(true);
    }
}
