/*
 * Runnable that adds one to a LauncherFrame's tick counter each time it runs.
 */
package veltavel.global.language;

public final class TickRunnable implements Runnable {

    private LauncherFrame frame;

    public TickRunnable(LauncherFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void run() {
        ++frame.tickCount;
    }
}
