package lanmetix.lanmetix.GUI;

import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Test helper: a daemon thread that, every 100 ms, hands each showing dialog to a handler on the
 * event thread (to record or answer it) and then disposes it, so no modal dialog blocks a test.
 */
public class DialogCloser {

    public static void start(final Consumer<JDialog> handler) {
        Thread closer = new Thread() {
            @Override
            public void run() {
                while (true) {
                    for (final Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            try {
                                SwingUtilities.invokeAndWait(new Runnable() {
                                    public void run() {
                                        handler.accept((JDialog) w);
                                        w.dispose();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        closer.setDaemon(true);
        closer.start();
    }
}
