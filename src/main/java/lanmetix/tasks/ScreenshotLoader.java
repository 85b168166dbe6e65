/*
 * Runs on its own thread and first switches the frame into its loading state. It reads
 * ScreenshotN.png from the map's screenshot folder and scales it to 407 pixels wide, keeping the
 * aspect ratio. It then passes the image to the frame and clears the loading state.
 */
package lanmetix.tasks;

import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import lanmetix.info.FileMapMetadata;
import lanmetix.info.MapMetadata;
import lanmetix.lanmetix.GUI.GUIMapInfo;

/**
 * Loads one screenshot of a local map from its template folder into the map info frame.
 */
public final class ScreenshotLoader extends Thread {

	private GUIMapInfo owner;
	private MapMetadata map;
	private int screenshot;

	public ScreenshotLoader(GUIMapInfo owner, MapMetadata map, int screenshot) {
		this.owner = owner;
		this.map = map;
		this.screenshot = screenshot;
	}

	@Override
	public final void run() {
		owner.showLoading();
		ImageIcon icon = new ImageIcon();
		try {
			File file = new File(((FileMapMetadata) map).getScreenshotDir(), "Screenshot" + screenshot + ".png");
			icon = new ImageIcon(ImageIO.read(file).getScaledInstance(407, -1, java.awt.Image.SCALE_SMOOTH));
		} catch (Exception e) {
			System.out.println("Could not load screenshot " + screenshot + ": " + e);
		}
		owner.setScreenshot(icon);
		owner.hideLoading();
	}
}
