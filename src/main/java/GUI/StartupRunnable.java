/*
 * Runnable that builds a StartGUI and shows it when run.
 */
package GUI;

final class StartupRunnable implements Runnable {

    StartupRunnable() {
    }

    @Override
    public final void run() {
        new StartGUI().setVisible(true);
    }
}
