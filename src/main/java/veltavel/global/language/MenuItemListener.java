/*
 * Action listener that ties one fixed language index to a LauncherFrame, so each menu item selects
 * its own language through selectLanguage.
 */
package veltavel.global.language;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MenuItemListener implements ActionListener {

    private LauncherFrame frame;
    private int index;

    MenuItemListener(LauncherFrame frame, int index) {
        this.frame = frame;
        this.index = index;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        frame.selectLanguage(index);
    }
}
