/*
 * Relays each action event unchanged to currentTransferFieldActionPerformed on the GUITraffic
 * frame.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrafficCurrentTransferRelay implements ActionListener {
	TrafficCurrentTransferRelay(GUITraffic parent){
		frame = parent;
	};
	private GUITraffic frame;
	@Override
	public void actionPerformed(ActionEvent e) {
		// TrafficCurrentTransferListener calls this same handler.
		frame.currentTransferFieldActionPerformed(e);
	}
}
