/*
 * Passes each action event on, unchanged, to the frame's remote template selection handler.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanmeTixDownloadTemplateRelay implements ActionListener {
	LanmeTixDownloadTemplateRelay(GUILanmeTix parent){
		frame = parent;
	};
	/**
	 * Assigned only by the constructor above.
	 */
	private GUILanmeTix frame;
	@Override
	public void actionPerformed(ActionEvent e) {
		frame.selectTemplateRemoteButtonActionPerformed(e);
	}
}
