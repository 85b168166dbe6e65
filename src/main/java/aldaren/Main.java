/*
 * Starts the server launcher by setting up localization, the app name and settings, and a
 * single-instance lock. It then loads proxy settings, sets tooltip timing, makes sure a default
 * language exists, and shows the start window.
 */
package aldaren;

import GUI.StartGUI;

import app.config.ServerSettings;

import java.io.File;

import javax.swing.ToolTipManager;

import lanmetix.config.LanguageSettings;
import veltavel.global.AppStarter;
import veltavel.global.ProxySettings;
import veltavel.global.files.InstanceLock;

public class Main {

	public static void main(String[] args) {
		
		AppStarter.initLocalization();
		
		// Names the app in the macOS menu bar, which only works if it is set before any Swing
		// window appears.
		System.setProperty("com.apple.mrj.application.apple.menu.about.name", "MinecraftEdu Servertool");
		new ServerSettings();
		AppStarter.launch("MinecraftEdu Server Launcher", "servertool", "servertool", new File(ServerSettings.settingsFile), new File("../translations/"), "language", 0, 1.6);
		
		InstanceLock.acquire(new File("AldaRenLock.lock")); //Only one instance of this app is allowed!
		
		ProxySettings.loadProxySettings(new File(new ServerSettings().launcherSettingsPath));
		
		// Tooltips appear at once and stay for 10000 ms, that is ten seconds.
		ToolTipManager.sharedInstance().setInitialDelay(0);
		ToolTipManager.sharedInstance().setDismissDelay(10000);
		
		LanguageSettings languageSettings = LanguageSettings.getInstance();
		languageSettings.ensureDefaultLanguage();

		StartGUI gui = new StartGUI();
		
		gui.setVisible(true);
	}
}
