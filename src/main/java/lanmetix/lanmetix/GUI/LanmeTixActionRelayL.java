package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards events to the parent's exportLocalButtonActionPerformed, which must stay
 * package-visible.
 */
final class LanmeTixActionRelayL implements ActionListener {
	LanmeTixActionRelayL(GUILanmeTix parent){
		shareWindow = parent;
	};
	private GUILanmeTix shareWindow;
	@Override
	public void actionPerformed(ActionEvent e) {
		shareWindow.exportLocalButtonActionPerformed(e);
	}
}
