/*
 * Applies the Nimbus look and feel to a component tree, falling back to the platform-independent
 * default and showing error "001" if that also fails.
 */
package app.support;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import lanmetix.table.filter.DialogUtils;

public class LookAndFeelInitializer {
    private String defaultLookAndFeel;
    private JComponent component;

    public LookAndFeelInitializer(JComponent component) {
        // The fallback class name is captured at construction, before any look and feel is
        // changed.
        this.defaultLookAndFeel = UIManager.getCrossPlatformLookAndFeelClassName();
        this.component = component;
    }

    public final void applyLookAndFeel() {
        try {
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
            // Refreshes components that already exist so they pick up the new look and feel.
            SwingUtilities.updateComponentTreeUI(this.component);
            return;
        }
        catch (Exception exception) {
            try {
                UIManager.setLookAndFeel(this.defaultLookAndFeel);
                SwingUtilities.updateComponentTreeUI(this.component);
                return;
            }
            catch (Exception fallbackException) {
                DialogUtils.showError("001", "Failed to initialize Default Look & Feel!", "Default Look & Feel should be: " + this.defaultLookAndFeel);
                return;
            }
        }
    }

    public LookAndFeelInitializer() {
    }
}
