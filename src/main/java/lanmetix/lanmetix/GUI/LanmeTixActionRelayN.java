package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards events to the parent's reportButtonActionPerformed, which must stay package-visible.
 */
final class LanmeTixActionRelayN implements ActionListener {
	LanmeTixActionRelayN(GUILanmeTix parent){
		shareWindow = parent;
	};
	private GUILanmeTix shareWindow;
	@Override
	public void actionPerformed(ActionEvent e) {
		shareWindow.reportButtonActionPerformed(e);
	}
}
