package lanmetix.tasks;

import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import lanmetix.config.LauncherPaths;
import lanmetix.info.FileMapMetadata;
import lanmetix.info.MapMetadata;
import lanmetix.lanmetix.GUI.GUIMapInfo;

/**
 * Loads one screenshot of a map into the map info frame: from the template folder for a local
 * map, from the map library for a map listed online.
 */
public final class DownloadThread extends Thread {

	private GUIMapInfo owner;
	private MapMetadata map;
	private int screenshot;

	public DownloadThread(GUIMapInfo owner, MapMetadata map, int screenshot) {
		this.owner = owner;
		this.map = map;
		this.screenshot = screenshot;
	}

	@Override
	public final void run() {
		owner.showLoading();
		ImageIcon icon = new ImageIcon();
		try {
			URL url;
			if (map.isBundled()) {
				url = new URL(LauncherPaths.getInstance().mapLibraryUrl + map.getUniqueId() + "/Screenshot" + screenshot + ".png");
			} else {
				url = new File(((FileMapMetadata) map).getScreenshotDir(), "Screenshot" + screenshot + ".png").toURI().toURL();
			}
			icon = new ImageIcon(ImageIO.read(url).getScaledInstance(407, -1, java.awt.Image.SCALE_SMOOTH));
		} catch (Exception e) {
			System.out.println("Could not load screenshot " + screenshot + ": " + e);
		}
		owner.setScreenshot(icon);
		owner.hideLoading();
	}
}
