/*
 * Relays each action event unchanged to the frame's remote export handler.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanmeTixExportRemoteRelay implements ActionListener {
	LanmeTixExportRemoteRelay(GUILanmeTix parent){
		frame = parent;
	};
	private GUILanmeTix frame;
	@Override
	public void actionPerformed(ActionEvent e) {
		// Handler exceptions propagate out of this method.
		frame.exportRemoteButtonActionPerformed(e);
	}
}
