package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards events to the parent's importLocalButtonActionPerformed, which must stay
 * package-visible.
 */
final class LanmeTixActionRelayJ implements ActionListener {
	LanmeTixActionRelayJ(GUILanmeTix parent){
		shareWindow = parent;
	};
	private GUILanmeTix shareWindow;
	@Override
	public void actionPerformed(ActionEvent e) {
		shareWindow.importLocalButtonActionPerformed(e);
	}
}
