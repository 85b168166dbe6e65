/*
 * Relays each action event unchanged to the frame's local import handler.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Bound to a single frame for its lifetime.
 */
final class LanmeTixImportLocalRelay implements ActionListener {
	LanmeTixImportLocalRelay(GUILanmeTix parent){
		frame = parent;
	};
	private GUILanmeTix frame;
	@Override
	public void actionPerformed(ActionEvent e) {
		frame.importLocalButtonActionPerformed(e);
	}
}
