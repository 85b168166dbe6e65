/*
 * Relays each action event unchanged to the frame's local export handler.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanmeTixExportLocalRelay implements ActionListener {
	LanmeTixExportLocalRelay(GUILanmeTix parent){
		frame = parent;
	};
	/**
	 * Set in the constructor, before any event can arrive.
	 */
	private GUILanmeTix frame;
	@Override
	public void actionPerformed(ActionEvent e) {
		frame.exportLocalButtonActionPerformed(e);
	}
}
