package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards events to the parent's removeButtonActionPerformed, which must stay package-visible.
 */
final class LanmeTixActionRelayI implements ActionListener {
	LanmeTixActionRelayI(GUILanmeTix parent){
		shareWindow = parent;
	};
	private GUILanmeTix shareWindow;
	@Override
	public void actionPerformed(ActionEvent e) {
		shareWindow.removeButtonActionPerformed(e);
	}
}
