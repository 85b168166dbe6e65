/*
 * Runnable that builds the main window around a new StartGUI and shows it.
 */
package GUI;

final class AldaRenLauncher
implements Runnable {
    AldaRenLauncher() {
    }

    public final void run() {
        AldaRenGUI aldaRenGUI = new AldaRenGUI(new StartGUI());
        aldaRenGUI.setVisible(true);
    }
}
