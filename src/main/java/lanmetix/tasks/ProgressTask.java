/*
 * Base thread for a GUI-tracked task that holds a stage code, a percent and a map; each
 * setProgress stores the code and then calls the GUI's updateProgress with an empty string.
 */
package lanmetix.tasks;

import lanmetix.lanmetix.GUI.GUILanmeTix;
import lanmetix.info.MapMetadata;

public class ProgressTask extends Thread {

	private GUILanmeTix gui;
	private int progress = 0;
	protected double percent;
	protected MapMetadata map;

	public ProgressTask(boolean worker, GUILanmeTix owner, String threadName) {
		super(threadName);
		this.percent = 0.0D;
		gui = owner;
	}

	public final int getProgress() {
		return progress;
	}

	public final void setProgress(int progress) {
		this.progress = progress;
		gui.updateProgress("");
	}

	public final double getPercent() {
		return this.percent;
	}

	public final void setMap(MapMetadata mapMetadata) {
		this.map = mapMetadata;
	}

	public final MapMetadata getMap() {
		return this.map;
	}
}
