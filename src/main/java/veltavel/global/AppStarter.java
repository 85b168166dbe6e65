/*
 * Starts a desktop application. launch stores the app name. When getOperatingSystem returns 2, it
 * also sets the Apple menu name and dock icon. It then starts the Localization singleton on the
 * given settings file and data directory. Finally it shows a dialog when the running Java version
 * parses below 1.6. startLocalization is the ready-made path: it loads the language list,
 * constructs ServerSettings, then launches with "../translations/" as data directory and
 * "language" as the settings key. getAppName and getFullTitle read the name stored by launch, so
 * they give "" until it has run.
 */
package veltavel.global;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.lang.reflect.Method;

import app.config.ServerSettings;
import lanmetix.lanmetix.LanmeTixController;
import lanmetix.table.filter.DialogUtils;
import veltavel.global.localization.Localization;

public abstract class AppStarter {
	private static String appName = "";

	public static void initLocalization() {
		Localization.getInstance().loadLanguages();
	}

	/**
	 * Starts localization on the server tool's settings file, as aldaren.Main does.
	 */
	public static void startLocalization(String appName, String appFolder) {
		initLocalization();
		// The ServerSettings constructor runs before its static settingsFile is read on the next
		// line.
		new ServerSettings();
		launch(appName, appFolder, appFolder, new File(ServerSettings.settingsFile), new File("../translations/"), "language", 0, 1.6);
	}

	public static void launch(String appName, String app, final String appFolder, final File settingsFile, File dataDirectory, String languageKey, int nameStyle, double classroomPriceUSD) {
		AppStarter.appName = appName;
		if (LanmeTixController.getOperatingSystem() == 2) {
			System.setProperty("com.apple.mrj.application.apple.menu.about.name", appName);
			try {
				Image image = Toolkit.getDefaultToolkit().getImage(AppStarter.class.getResource("/veltavel/global/icons/" + app + "/icon_256.png"));
				if (image == null) {
					System.out.println("Mac Dock icon was null!");
				} else {
					// Reflection avoids any compile-time link to com.apple.eawt; a missing class
					// or method lands in the catch below and only prints a stack trace.
					Class<?> cls = Class.forName("com.apple.eawt.Application");
					Method getApplication = cls.getMethod("getApplication");
					Object application = getApplication.invoke(null);
					Method method = application.getClass().getMethod("setDockIconImage", new Class[] {java.awt.Image.class});
					method.invoke(application, new Object[] {image});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Localization receives a fixed name style of 0, which makes setLanguage store the
		// language code rather than its name.
		Localization.getInstance().start(appFolder, settingsFile, dataDirectory, languageKey, 0);

		double minimumJava = 1.6D;
		try {
			// Only the first three characters are parsed: a string starting "1.8" gives 1.8, one
			// starting "11." gives 11.0, and a string shorter than three characters throws and
			// ends in the catch.
			double version = Double.parseDouble(System.getProperty("java.version").substring(0, 3));
			if (version < minimumJava) {
				DialogUtils.showMessage("Old Java version", "<html>Your system java version is below " + minimumJava + ".<br>Some functionality might not work correctly with server / client / servertool.<br>Please update your Java.</html>");
			}
		} catch (Exception e) {
			System.out.println("Could not parse Java version!");
			e.printStackTrace();
		}
	}

	public static String getAppName() {
		return appName;
	}

	public static String getFullTitle() {
		// With the fixed edition 2, getEdition returns "classroom", so an app named X gets the
		// title "X (classroom)".
		return appName + " (" + BuildInfo.getEdition() + ")";
	}
}
