/*
 * Connects the map share window to a queue of transfer tasks that run one at a time. The left
 * table is filled from subdirectories of the local worlds folder, and the right table from the
 * library listing at the hosting URL. queueMap and uploadMap add a row to the transfer table and a
 * task to downloadQueue in the same order; processQueue takes both from the front when no task
 * runs or the current one reports progress 103 or 203. selectedMap follows the last row picked in
 * either map table, and each task is given this controller and the window.
 */
package lanmetix.lanmetix;

import GUI.WorldDownloadListenerGUI;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import lanmetix.config.LauncherPaths;
import lanmetix.info.BundledMapMetadata;
import lanmetix.info.FileMapMetadata;
import lanmetix.info.MapMetadata;
import lanmetix.lanmetix.GUI.GUILanmeTix;
import lanmetix.table.model.ComponentCellRenderer;
import lanmetix.table.model.MapTableModel;
import lanmetix.table.model.TransferTableModel;
import lanmetix.table.filter.DialogUtils;
import lanmetix.tasks.ClipboardListener;
import lanmetix.tasks.MapDownloadTask;
import lanmetix.tasks.MapUploadTask;
import lanmetix.tasks.ProgressTask;
import veltavel.global.localization.Localization;

public class LanmeTixController {

public GUILanmeTix gui;
public WorldDownloadListenerGUI downloadListener;
/**
 * Set only by onTableSelection, from whichever map table was picked last; null until then.
 */
private MapMetadata selectedMap;
/**
 * ProgressTask objects waiting to run, oldest first; the running task is no longer in this list
 * but is held in currentDownload.
 */
private ArrayList downloadQueue;
/**
 * Null when idle; otherwise the started task, which is kept after it finishes until processQueue
 * replaces or clears it.
 */
private ProgressTask currentDownload;
public int lastIndex;

/**
 * Create a new controller for the given window and fill the local map table.
 * 
 * @param gui
 *          the map share window
 * @param downloadListener
 *          the window that receives focus when a download is queued
 */
public LanmeTixController(GUILanmeTix gui, WorldDownloadListenerGUI downloadListener) {
	this.downloadQueue = new ArrayList();
	this.lastIndex = -1;
    this.gui = gui;
    this.downloadListener = downloadListener;
    // Runs last because it reads the window's left table through this.gui.
    refreshLeftTable();
}

public final void refreshLeftTable() {
    ArrayList localLibraryMaps = null;
    // The model is fetched outside the try, so a window without a left table throws to the caller
    // rather than reaching the empty catch.
    MapTableModel localWorldsTM = this.gui.getLeftTable().getMapModel();
    try {
      this.gui.getLeftTable().clearSelection();
      // Three headers: the first and last columns get 250-pixel widths below, and the middle one
      // takes the rest.
      ArrayList columns = new ArrayList();
      columns.add(Localization.getInstance().translate("LEFT"));
      columns.add(Localization.getInstance().translate(""));
      columns.add(Localization.getInstance().translate("RIGHT"));
      localWorldsTM.setColumns(columns);
      // From here on, any failure, including a worlds folder that cannot be listed, ends the
      // refresh silently through the empty catch.
      localLibraryMaps = loadLocalMaps();
      for (Iterator it = localLibraryMaps.iterator(); it.hasNext();) {
        localWorldsTM.addMap((MapMetadata) it.next());
      }
      // With no local maps disableActionButtons is called; a non-empty list leaves the buttons as
      // they were.
      if (localLibraryMaps.isEmpty()) {
        this.gui.disableActionButtons();
      }
      localWorldsTM.refresh();
      
      // Columns 0 and 2 are drawn with ComponentCellRenderer in 60-pixel rows, and column 0 is
      // also locked against resizing.
      this.gui.getLeftTable().getColumn(0).setMaxWidth(250);
      this.gui.getLeftTable().getColumn(0).setMinWidth(250);
      this.gui.getLeftTable().getColumn(0).setResizable(false);
      this.gui.getLeftTable().getColumn(2).setMaxWidth(250);
      this.gui.getLeftTable().getColumn(2).setMinWidth(250);
      
      this.gui.getLeftTable().setRowHeight(60);
      
      this.gui.getLeftTable().getColumn(0).setCellRenderer(new ComponentCellRenderer());
      this.gui.getLeftTable().getColumn(2).setCellRenderer(new ComponentCellRenderer());
    } catch (Exception e) {}
}

public final void refreshQueueTable() {
	// Only resets the untranslated headers and redraws; rows are added by addToQueue and removed
	// by processQueue.
	TransferTableModel transferModel = this.gui.getTraffic().getTransferTable().getTransferModel();
	ArrayList columns = new ArrayList();
	columns.add("Name");
	columns.add("Type");
	columns.add("Size (mb)");
	transferModel.setColumns(columns);
	transferModel.refresh();
	this.gui.getTraffic().repaint();
}

private static ArrayList loadLocalMaps() {
  ArrayList localLibraryMaps = new ArrayList();
    // Keeps subdirectories whose FileMapMetadata loads, skipping plain files and folders that fail
    // to load. The disk is rescanned on each call, including each status check.
    for (File subfile : LauncherPaths.getInstance().localWorldsDir.listFiles()) {
                FileMapMetadata map;
                if ((subfile.isDirectory()) && ((map = new FileMapMetadata(subfile)).load())) {
                	localLibraryMaps.add(map);
                }
    }
  return localLibraryMaps;
}

public final void refreshRightTable() {
    ArrayList columns = null;
    // Resets the headers only; rows are added by refreshOnlineTemplates, which calls this first.
    MapTableModel serverWorldsTableModel = this.gui.getRightTable().getMapModel();
    try {
	    this.gui.getRightTable().clearSelection();
    	columns = new ArrayList();
    	columns.add(Localization.getInstance().translate("Tags"));
    	columns.add(Localization.getInstance().translate("Name"));
        columns.add(Localization.getInstance().translate("AgeInDays"));
        serverWorldsTableModel.setColumns(columns);
        return;
    }
    catch (Exception e) {
        System.out.println("Error generating server table: " + e);
        e.printStackTrace();
    }
}

/**
 * Fills the server table with the library's listing. A failed request leaves it empty.
 */
public final void refreshOnlineTemplates() {
    refreshRightTable();
    MapTableModel serverWorldsTableModel = this.gui.getRightTable().getMapModel();
    try {
        // The headers are already set at this point, so the table shows them even when the listing
        // request fails.
        ArrayList maps = ClipboardListener.readTemplates(LauncherPaths.getInstance().hostingUrl + "/worlds/exportData");
        for (Iterator it = maps.iterator(); it.hasNext();) {
            serverWorldsTableModel.addMap((MapMetadata) it.next());
        }
    } catch (Exception e) {
        System.out.println("Error loading the map library: " + e);
    }
    // Outside the try, so the table redraws after a failed request as well.
    serverWorldsTableModel.refresh();
}

/**
 * Queues an upload of a local map, shown as an Upload row in the transfer table.
 */
public final void uploadMap(MapMetadata m, boolean update) {
    addToQueue(m);
    // The row is added before the task so the transfer table and downloadQueue stay in step;
    // update picks "Update", which sets the upload task's update flag.
    startDownload(update ? "Update" : "Up", m);
}

public final void queueMap(MapMetadata m) {
        // A map larger than 75 MB first needs confirmation: 80 goes through the dialog and 75 does
        // not, and any answer other than Yes ends here.
        this.downloadListener.requestFocus();
        int userSelection = -1;
        if (m.getSizeMb() > 75) {
            userSelection = DialogUtils.askYesNo(Localization.getInstance().translate("Confirmation"), String.format(Localization.getInstance().translate("largeMapSize"), 75));
            if (userSelection != JOptionPane.YES_OPTION) {
                return;
            }
        }
    	if (checkMapStatus(m) == 3) {
			return;
		}
    	// Each branch calls checkMapStatus again, which rescans the local folder; status 0 means
    	// no conflict, so the map is queued at once.
    	if (checkMapStatus(m) == 0) {
      	addToQueue(m);
      	startDownload("Down", m);
      	return;
		}
    	
	  	// A local copy already exists, so the map is queued only if the user agrees to download it
	  	// again.
	  	if (checkMapStatus(m) == 1) {
			this.downloadListener.requestFocus();
			if (DialogUtils.askYesNo(Localization.getInstance().translate("Notice"), Localization.getInstance().translate("MapAlreadyExists")) == JOptionPane.YES_OPTION) {
				addToQueue(m);
				startDownload("Down", m);
			}
			return;
		}
    	
    	// Status 2: a task for the same unique id is waiting or running, so nothing is added.
    	if (checkMapStatus(m) == 2) { 
			DialogUtils.showMessage("", Localization.getInstance().translate("This map is already in queue"));
			return;
    	}	
}

public final void onTableSelection(String tableID, int index) {
  // Picking a row in one map table clears the other, so only one map table shows a selection.
  // Unknown ids change nothing.
  if (tableID.equals("jxtableLeft")) {
    this.gui.getRightTable().clearSelection();
    this.selectedMap = this.gui.getLeftTable().getMapAt(index);
    this.gui.startTemplateButton.setEnabled(true);
    this.gui.downloadTemplateButton.setEnabled(false);
    this.gui.openFolderButton.setEnabled(true);
    this.gui.worldDetailsButton.setEnabled(true);
    this.gui.deleteWorldButton.setEnabled(true);
  } else if (tableID.equals("jxtableRight")) {
    this.gui.getLeftTable().clearSelection();
    this.selectedMap = this.gui.getRightTable().getMapAt(index);
    this.gui.startTemplateButton.setEnabled(false);
    this.gui.downloadTemplateButton.setEnabled(true);
  } else if (tableID.equals("trafficTable")) {
	  // Shows the picked transfer row in the traffic panel; selectedMap is left unchanged.
	  this.gui.getTraffic().setCurrentTransfer(this.gui.getTraffic().getTransferTable().getTransferAt(index));
  }
}

/**
 * "down", in any case, creates a download task and "up" or "update" an upload task. Other types
 * only load a language. processQueue runs either way, even after an exception.
 */
private void startDownload(String transferType, MapMetadata templateWorld)
{
  try
  {
    // Case is ignored. "Down" builds a download of the bundled map to
    // tmpTransfersDir/<uniqueId>.zip, so a map with id abc goes to .../abc.zip, and the current
    // language code is passed along.
    if (transferType.toLowerCase().equals("down"))
    {
      String languageCode = Localization.getInstance().getCurrentLanguage().getCode();
      this.downloadQueue.add(new MapDownloadTask(((BundledMapMetadata)templateWorld).getDownloadUrl(), LauncherPaths.getInstance().tmpTransfersDir.getPath() + "/" + templateWorld.getUniqueId() + ".zip", templateWorld, this.gui, this, languageCode));
    }
    else if (transferType.toLowerCase().startsWith("up"))
    {
      // "Up" and "Update" both start with up, but only "update" sets the task's update flag. The
      // map must be a FileMapMetadata, or the cast throws and the exception is printed.
      this.downloadQueue.add(new MapUploadTask((FileMapMetadata) templateWorld, transferType.toLowerCase().equals("update"), this.gui, this));
    }
    else
    {
      // Neither kind of transfer: the language is switched to the one named in rightLanguageCombo,
      // and no task is queued.
      Localization.getInstance().setLanguage(Localization.getInstance().findLanguage(this.gui.rightLanguageCombo.getSelectedItem().toString()));
    }
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }
  // Starts the new task at once if the queue was idle; otherwise it stays queued until a later
  // processQueue call finds the running task finished.
  processQueue();
}

private void addToQueue(MapMetadata map)
{
  // Adds only the visible row; startDownload appends the matching task, and processQueue removes
  // row 0 each time it takes a task.
  this.gui.getTraffic().getTransferTable().getTransferModel().addTransfer(map);
}

/**
 * Starts the next queued download when none is running or the current one has finished
 */

public final void processQueue()
{
  TransferTableModel model = this.gui.getTraffic().getTransferTable().getTransferModel();
  
  // Idle case: the head task leaves downloadQueue and its row leaves the table before the task
  // starts. With tasks A and B queued, A starts and only B stays waiting.
  if (this.currentDownload == null)
  {
    if (this.downloadQueue.size() > 0)
    {
      this.currentDownload = ((ProgressTask)this.downloadQueue.get(0));
      this.downloadQueue.remove(0);
      if (model.getTransfers().size() > 0) {
        model.getTransfers().remove(0);
      }
      refreshQueueTable();
      this.currentDownload.start();
    }
  }
  else if ((this.currentDownload.getProgress() == 103) || (this.currentDownload.getProgress() == 203))
  {
    if (this.downloadQueue.size() > 0)
    {
      // The next task starts without passing through the idle state, so the status texts are not
      // cleared in between.
      this.currentDownload = ((ProgressTask)this.downloadQueue.get(0));
      this.downloadQueue.remove(0);
      if (model.getTransfers().size() > 0) {
        model.getTransfers().remove(0);
      }
      this.currentDownload.start();
    }
    else
    {
      // The queue is drained: the status texts and the window status are cleared, and any leftover
      // first row is dropped.
      this.currentDownload = null;
      this.gui.getTraffic().setQueueStatusText("");
      this.gui.getTraffic().setCurrentTransferText("");
      this.gui.resetStatus();
      if (model.getTransfers().size() > 0) {
        model.getTransfers().remove(0);
      }
    }
    refreshQueueTable();
  }
}

public final MapMetadata getSelectedMap()
{
  return this.selectedMap;
}

public final ProgressTask getCurrentDownload()
{
  return this.currentDownload;
}

/**
 * Returns the live list, so changes made by callers alter what processQueue starts next.
 */
public final ArrayList getDownloadQueue()
{
  return this.downloadQueue;
}

/**
 * Returns 2 when a queued or running download has the same unique id, 1 when a local map has it,
 * ignoring case, and 0 otherwise.
 */
private int checkMapStatus(MapMetadata map) {
    // Compared ignoring case, so a queued "Castle" blocks "castle". Each call also reloads the
    // local maps from disk.
    for (int i = 0; i < this.downloadQueue.size(); i++) {
        if (map.getUniqueId().equalsIgnoreCase(((ProgressTask) this.downloadQueue.get(i)).getMap().getUniqueId())) {
            return 2;
        }
    }
    // A task at progress 103 or 203 no longer counts, so its map can be queued again while it is
    // still held in currentDownload.
    if (this.currentDownload != null && this.currentDownload.getProgress() != 103 && this.currentDownload.getProgress() != 203
            && map.getUniqueId().equalsIgnoreCase(this.currentDownload.getMap().getUniqueId())) {
        return 2;
    }
    ArrayList localWorlds = loadLocalMaps();
    for (int i = 0; i < localWorlds.size(); i++) {
        MapMetadata m = (MapMetadata)localWorlds.get(i);
        if (map.getUniqueId().equalsIgnoreCase(m.getUniqueId())) {
            return 1;
        }
    }
    return 0;
}

/**
 * Leaves every field unset, with gui and downloadQueue null, so only the static getOperatingSystem
 * works without further setup.
 */
public LanmeTixController() {}

	/**
	 * Returns a value used to identify the operating system that is being executed.
	 * 
	 * @return the operating system being executed.
	 */
	public static int getOperatingSystem() {
		// The checks run in order and the first substring match wins: Windows names give 0, Linux
		// or Unix 1, Mac 2, Solaris or SunOS 3, and anything else 4. For example, "Windows 11"
		// lowercases to "windows 11" and returns 0.
		String os = System.getProperty("os.name").toLowerCase();
		if (os.contains("win"))
			return 0;
		if (os.contains("mac"))
			return 2;
		if (os.contains("solaris"))
			return 3;
		if (os.contains("sunos"))
			return 3;
		if (os.contains("linux"))
			return 1;
		if (os.contains("unix"))
			return 1;
		else
			return 4;
	}
}
