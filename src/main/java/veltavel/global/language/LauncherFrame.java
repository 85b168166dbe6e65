/*
 * Base window for launcher screens. It applies the Nimbus look and feel when that is installed,
 * counts timer ticks up to a limit and then calls onTick, switches the language by index, and
 * opens itself beside a parent frame. Subclasses supply initContent, which attachTo runs before
 * placing and showing the frame. The timer only starts through restartTimer.
 */
package veltavel.global.language;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import lanmetix.lanmetix.LanmeTixController;
import veltavel.global.localization.Localization;

public abstract class LauncherFrame extends JFrame implements ActionListener {

    private Timer timer;
    /**
     * Package-visible so TickRunnable can increment it on the event thread; it is reset to 0 each
     * time the limit is reached.
     */
    int tickCount = 0;
    private int tickLimit = 500;

    public LauncherFrame() {
        // Fires every 1 ms with this frame as its listener, but is not started here.
        timer = new Timer(1, this);

        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if (!"Nimbus".equals(info.getName())) {
                    continue;
                }
                UIManager.setLookAndFeel(info.getClassName());
                break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void restartTimer() {
        timer.stop();
        timer.start();
    }

    public void onTick() {
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        // Each fire queues one increment after this check, so onTick runs once 500 increments have
        // landed. The timer is stopped first and needs restartTimer to count again.
        if (tickCount == tickLimit) {
            timer.stop();
            tickCount = 0;
            onTick();
        }
        SwingUtilities.invokeLater(new TickRunnable(this));
    }

    public void selectLanguage(int languageIndex) {
        Localization.getInstance().setLanguage(
                Localization.getInstance().getEnabledLanguages().get(languageIndex));
    }

    public abstract void initContent();

    public void attachTo(JFrame parentFrame) {
        initContent();
        // Places the frame just right of the parent and top-aligned with it; the gap is 1 pixel
        // when getOperatingSystem returns 2, otherwise 8.
        if (LanmeTixController.getOperatingSystem() == 2) {
            setLocation(parentFrame.getLocation().x + parentFrame.getWidth() + 1, parentFrame.getLocation().y);
        } else {
            setLocation(parentFrame.getLocation().x + parentFrame.getWidth() + 8, parentFrame.getLocation().y);
        }
        super.setVisible(true);
    }
}
