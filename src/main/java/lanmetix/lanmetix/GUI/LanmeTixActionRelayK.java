package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards events to the parent's exportRemoteButtonActionPerformed, which must stay
 * package-visible.
 */
final class LanmeTixActionRelayK implements ActionListener {
	LanmeTixActionRelayK(GUILanmeTix parent){
		shareWindow = parent;
	};
	private GUILanmeTix shareWindow;
	@Override
	public void actionPerformed(ActionEvent e) {
		shareWindow.exportRemoteButtonActionPerformed(e);
	}
}
