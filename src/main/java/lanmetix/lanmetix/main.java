package lanmetix.lanmetix;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import javax.swing.ToolTipManager;

import lanmetix.config.LanguageSettings;
import lanmetix.lanmetix.GUI.GUILogin;
import lanmetix.table.filter.DialogUtils;
import lanmetix.tags.TagIcons;
import veltavel.global.AppStarter;

public class main {
	public static void main (String args[]) {
		// Started first, as in the server tool, so every message below is translated. The
		// settings file comes from ServerSettings: LauncherPaths would clear the transfers folder
		// and the log of an instance already running.
		AppStarter.startLocalization("Map Library", "maptool");
		// The lock is taken before any UI setup, so a second launch only shows the message and
		// returns.
		if(!acquireSingleInstance()) {
			DialogUtils.showMessage("Maptool is already running", "Maptool is already running");
			return;
		}
		// These Mac properties only take effect if set before Swing creates its UI.
		System.setProperty("apple.laf.useScreenMenuBar", "true");
		System.setProperty("com.apple.mrj.application.apple.menu.about.name", "MinecraftEdu Map Library");
		LanguageSettings.getInstance().ensureDefaultLanguage();
		// Tooltips appear at once and stay for 10 seconds.
		ToolTipManager.sharedInstance().setDismissDelay(10000);
		ToolTipManager.sharedInstance().setInitialDelay(0);
		TagIcons.initTags();
		GUILogin window = new GUILogin();
		window.initContent();
		window.setVisible(true);
	}
	
	private static boolean acquireSingleInstance() 
	  {
	    try
	    {
	      // The lock file is resolved against the working directory.
	      File file = new File("maptool.lock");
	      RandomAccessFile lockFile = new RandomAccessFile(file, "rw");
	      // tryLock returns null while another process holds the lock.
	      FileLock lock = lockFile.getChannel().tryLock();
	      if (lock == null) {
	        return false;
	      }
	      Runtime.getRuntime().addShutdownHook(new LockReleaser(lock, lockFile, file));
	      return true; 
	    }
	    catch (Exception ex)
	    {
	      // A lock file that cannot be made is no other instance: the start goes on without the
	      // lock, as InstanceLock does in the server tool.
	      ex.printStackTrace();
	      return true;
	    }
	  }
}
