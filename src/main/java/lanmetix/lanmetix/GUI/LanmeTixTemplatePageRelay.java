/*
 * Relays each action event unchanged to tphButtonActionPerformed on the frame.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanmeTixTemplatePageRelay implements ActionListener {
	LanmeTixTemplatePageRelay(GUILanmeTix parent){
		frame = parent;
	};
	private GUILanmeTix frame;
	@Override
	public void actionPerformed(ActionEvent e) {
		// Nothing is stored between events; each call just forwards.
		frame.tphButtonActionPerformed(e);
	}
}
