package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards events to the parent's currentTransferFieldActionPerformed, which must stay visible
 * within the package.
 */
final class LanmeTixActionRelayH implements ActionListener {
	LanmeTixActionRelayH(GUILanmeTix parent){
		shareWindow = parent;
	};
	private GUILanmeTix shareWindow;
	@Override
	public void actionPerformed(ActionEvent e) {
		shareWindow.currentTransferFieldActionPerformed(e);
	}
}
