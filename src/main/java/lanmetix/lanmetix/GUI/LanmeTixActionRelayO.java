package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards events to the parent's tphButtonActionPerformed, which must stay package-visible.
 */
final class LanmeTixActionRelayO implements ActionListener {
	LanmeTixActionRelayO(GUILanmeTix parent){
		shareWindow = parent;
	};
	private GUILanmeTix shareWindow;
	@Override
	public void actionPerformed(ActionEvent e) {
		shareWindow.tphButtonActionPerformed(e);
	}
}
