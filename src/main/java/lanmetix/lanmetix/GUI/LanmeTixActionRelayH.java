package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards events to the parent's currentTransferFieldActionPerformed, which must stay visible
 * within the package.
 */
final class LanmeTixActionRelayH implements ActionListener {
	LanmeTixActionRelayH(GUITraffic parent){
		shareWindow = parent;
	};
	private GUITraffic shareWindow;
	@Override
	public void actionPerformed(ActionEvent e) {
		shareWindow.currentTransferFieldActionPerformed(e);
	}
}
