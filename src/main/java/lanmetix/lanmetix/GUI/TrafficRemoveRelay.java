/*
 * Relays each action event unchanged to removeButtonActionPerformed on the GUITraffic frame.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrafficRemoveRelay implements ActionListener {
	TrafficRemoveRelay(GUITraffic parent){
		frame = parent;
	};
	private GUITraffic frame;
	@Override
	public void actionPerformed(ActionEvent e) {
		// Same target as TrafficRemoveListener.
		frame.removeButtonActionPerformed(e);
	}
}
