package GUI;

final class GuiStarter implements Runnable {

    GuiStarter() {
    }

    /**
     * Builds a new settings window on every run.
     */
    @Override
    public final void run() {
        new ServerSettingsGUI().setVisible(true);
    }
}
