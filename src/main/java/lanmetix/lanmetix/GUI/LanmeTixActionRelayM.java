package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards events to the parent's selectTemplateRemoteButtonActionPerformed, which must stay
 * visible within the package.
 */
final class LanmeTixActionRelayM implements ActionListener {
	LanmeTixActionRelayM(GUILanmeTix parent){
		shareWindow = parent;
	};
	private GUILanmeTix shareWindow;
	@Override
	public void actionPerformed(ActionEvent e) {
		shareWindow.selectTemplateRemoteButtonActionPerformed(e);
	}
}
