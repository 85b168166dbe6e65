package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards events to the parent's removeButtonActionPerformed, which must stay package-visible.
 */
final class LanmeTixActionRelayI implements ActionListener {
	LanmeTixActionRelayI(GUITraffic parent){
		shareWindow = parent;
	};
	private GUITraffic shareWindow;
	@Override
	public void actionPerformed(ActionEvent e) {
		shareWindow.removeButtonActionPerformed(e);
	}
}
