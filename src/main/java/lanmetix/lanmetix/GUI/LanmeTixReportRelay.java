/*
 * Relays each action event unchanged to the frame's report button handler.
 */
package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LanmeTixReportRelay implements ActionListener {
	LanmeTixReportRelay(GUILanmeTix parent){
		frame = parent;
	};
	/**
	 * Set only by the constructor.
	 */
	private GUILanmeTix frame;
	@Override
	public void actionPerformed(ActionEvent e) {
		frame.reportButtonActionPerformed(e);
	}
}
