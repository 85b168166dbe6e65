/*
 * Runnable that builds a WorldDownloadListenerGUI and makes it visible when run.
 */
package GUI;

final class WorldDownloadListenerLauncher implements Runnable {

    WorldDownloadListenerLauncher() {
    }

    @Override
    public final void run() {
        new WorldDownloadListenerGUI().setVisible(true);
    }
}
