package aldaren;

import GUI.AldaRenGUI;

import app.config.ServerSettings;
import app.support.SavedWorldScanner;
import app.support.WorldEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;

import lanmetix.info.FileMapMetadata;
import lanmetix.table.filter.DialogUtils;
import veltavel.global.BuildInfo;
import veltavel.global.files.FileUtil;
import veltavel.global.files.Md5Hash;
import veltavel.global.localization.Localization;

/**
 * Backs AldaRenGUI. It fills the saved world list, translates its labels, edits a saved
 * world's settings and starts the server for the chosen world type.
 */
public final class WizardController {
	
	/** Holds value of the selected world type in the UI.
	 * 
	 * 0 Last played
	 * 1 Tutorial
	 * 2 Template
	 * 3 Saved
	 * 4 New
	 *  
	 */
	public int worldType = 0;
	private SavedWorldScanner mapCatalog = new SavedWorldScanner();
	private ServerSettings serverPaths = new ServerSettings();
	private AldaRenGUI gui;
	public WizardController(AldaRenGUI gui){
		this.gui = gui;
	
	// A missing properties file only warns and the wizard keeps going. A missing server jar ends
	// the program.
	if (!new File(serverPaths.serverPropertiesPath).exists()) {
		DialogUtils.showError("202", Localization.getInstance().translate("FilePropertiesNotFound"), Localization.getInstance().translate("FileShouldBeHere") + " " + serverPaths.currentDirPath + serverPaths.serverPropertiesPath);
	}
	
	if (!new File(serverPaths.serverJarPath).exists()) {
		DialogUtils.showFatalErrorAndExit(Localization.getInstance().translate("FileServerJarNotFound"), Localization.getInstance().translate("FileShouldBeHere") + " " +  serverPaths.currentDirPath + serverPaths.serverJarPath);
	}
	}
	

	/** Refreshes the list of saved maps */
	public final void refreshMapList() {
		
		if(!mapCatalog.scanWorlds()){
			JButton savedWorldButton = gui.startGui.savedWorldButton;
		}
		//Set up the window's list of saved worlds
		gui.getAllWorlds().removeAllElements();
		gui.getWorldList().removeAll();
		gui.filteredWorlds.removeAllElements();
		// Both lists are rebuilt from a fresh scan, and the filtered list starts unfiltered.
		for (int i = 0; i < mapCatalog.worldEntries.size(); i++) {
			gui.getAllWorlds().addElement(((WorldEntry) mapCatalog.worldEntries.get(i)).folderName);
		}
		for (int i = 0; i < gui.allWorlds.size(); i++) {
			gui.filteredWorlds.addElement(gui.allWorlds.get(i));
		}	
	}
	
	/** Translates UI labels into the selected language of the currently loaded translation file.*/
	public final void refreshLabels() {
		Localization localization = Localization.getInstance();
		
		localization.translateLabel(gui.getSavedIndicator());
		localization.translateLabel(gui.getDescriptionLabel());
		localization.translateLabel(gui.getUseSeedLabel());
		localization.translateLabel(gui.getUseSeedLabel());
		localization.translateLabel(gui.randomHelpLabel);
		localization.translateLabel(gui.seedHelpLabel);
		localization.translateLabel(gui.flatHelpLabel);
		localization.translateLabel(gui.eventsHelpLabel);
		localization.translateLabel(gui.seedPhraseHelpLabel);
		
		localization.translateToggleButton(gui.animalsCheckBox);
		localization.translateLabel(gui.animalsHelpLabel);
		localization.translateButton(gui.getSaveButton());
		localization.translateButton(gui.getDeleteButton());
		localization.translateButton(gui.createTemplateButton);
		
		localization.translateMenu(gui.settingsMenu);
		localization.translateMenuItem(gui.openFolderItem);
		localization.translateMenuItem(gui.refreshItem);
		
		localization.translateToggleButton(gui.randomRadio);
		localization.translateToggleButton(gui.seedRadio);
		localization.translateToggleButton(gui.flatRadio);

		localization.translatePanel(gui.worldTypePanel);
		localization.translatePanel(gui.worldSettingsPanel);
		
		localization.translateLabel(gui.searchLabel);
		
		localization.translatePanel(gui.saveInfoPanel);
		
		localization.translateButton(gui.saveButton);
		
		localization.translateToggleButton(gui.structuresCheckBox);
		localization.translateButton(gui.exportButton);
		

		((TitledBorder) gui.worldTypePanel.getBorder()).setTitle(localization.translate(gui.worldTypePanel.getAccessibleContext().getAccessibleName()));
		((TitledBorder) gui.worldSettingsPanel.getBorder()).setTitle(localization.translate(gui.worldSettingsPanel.getAccessibleContext().getAccessibleName()));
		((TitledBorder) gui.saveInfoPanel.getBorder()).setTitle(localization.translate(gui.saveInfoPanel.getAccessibleContext().getAccessibleName()));
		((TitledBorder) gui.savedWorldPanel.getBorder()).setTitle(localization.translate(gui.savedWorldPanel.getAccessibleContext().getAccessibleName()));

		
		//Translate the toggle buttons of both maps
		updateToggleButtons(gui.savedItemMap);
		updateToggleButtons(gui.savedPathMap);
	}

	private static void updateToggleButtons(final HashMap items) {
		Localization localization = Localization.getInstance();
		Iterator it = items.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next().toString();
			JToggleButton button = (JToggleButton) items.get(key);
			// Keys become labels by dropping "spawn" and "allow" anywhere in them and turning
			// dashes into spaces. For example "spawn-animals" gives "-animals", then " animals",
			// then "animals", shown as the translation of "Animals" plus enabled or disabled. A
			// key that leaves an empty label makes substring throw.
			String label = key;
			label = label.replace("spawn", "");
			label = label.replace("allow","");
			label = label.replace("-"," ");
			if(label.substring(0,1).equals(" "))label = label.substring(1, label.length());
			if(button.isSelected()){
				button.setText(localization.translate(label.substring(0,1).toUpperCase() + label.substring(1)) + " " + localization.translate("enabled"));
			}else{
				button.setText(localization.translate(label.substring(0,1).toUpperCase() + label.substring(1)) + " " + localization.translate("disabled"));
			}
		}
	}
	
	public final void loadSelectedMap() {
		if (gui.getWorldList().getSelectedValue() == null){return;}
			
		String mapPath = getSelectedSettingsFile();
		serverPaths.saveDefaults(mapPath);
		gui.saveButton.setEnabled(true);
		gui.saveInfoPanel.setVisible(true);
		gui.getDescriptionArea().setText(FileUtil.readProperty(mapPath, "description"));
		//Get the boolean keys from the HashMap and check them
		for (String key: (Set<String>) gui.savedItemMap.keySet()) {
			// Only the exact text "true" selects a toggle; any other value clears it.
			if(FileUtil.readProperty(mapPath, key).equals("true")){
				((JToggleButton) gui.savedItemMap.get(key)).setSelected(true);
			}else{
				((JToggleButton) gui.savedItemMap.get(key)).setSelected(false);
			}
		}
		// Runs after the toggles are set, so their enabled/disabled texts match the loaded values.
		refreshLabels();
		
	}
	
	public final void deleteSelectedMap() {
		if (gui.getWorldList().getSelectedValue() == null){return;}
		
		String mapName = gui.getWorldList().getSelectedValue().toString();
		
		//If the user or their evil cat actually deletes a map from here they will need to confirm
		if (JOptionPane.showConfirmDialog (null, Localization.getInstance().translate("ConfirmMapDelete") + " " + mapName + "?", Localization.getInstance().translate("Prompt"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE) != JOptionPane.YES_OPTION){
			return;
		}
		
		//The user actually wanted a map deleted so lets delete the map they want!
		FileUtil.deleteDirectory(serverPaths.savedWorldsPath + gui.getWorldList().getSelectedValue().toString() + "/");

		refreshMapList();
		
		//Clear the View, that map is gone now!
		gui.filteredWorlds.clear();
		for (int i = 0; i < gui.allWorlds.size(); i++) {
			gui.filteredWorlds.addElement(gui.allWorlds.get(i));
		}
		// No world is selected after the delete, so the details pane is emptied and hidden.
		gui.descriptionArea.setText("");
		gui.saveButton.setEnabled(false);
		gui.saveInfoPanel.setVisible(false);
	}

	
	/** Returns the path to the settings file of the world for the selected
	 * world type, or an empty string if there is none.
	 * @return The path
	 */
	public final String getWorldPath(){
		//0 is Last Played, 1 is Tutorial, 2 is Template, 3 is Saved, 4 is New
		if(worldType == 0){
			// Last played and new worlds have no settings file to point at, so callers get ""
			// here.
			return "";
		}else if(worldType == 2){
			// A template path exists only when the selected map is backed by a FileMapMetadata;
			// otherwise this falls through to the empty string.
			if(this.gui.startGui.getLanmeTix().getSelectedMap().getValue() instanceof FileMapMetadata){
				return ((FileMapMetadata) this.gui.startGui.getLanmeTix().getSelectedMap().getValue()).getWorldSettingsFile().getPath();
			}
		}else if (worldType == 4){
			return "";
		}else if (worldType == 3){
			// Null when no saved world is selected.
			return getSelectedSettingsFile();
		}else if (worldType == 1){
			return new ServerSettings().tutorialWorldPath + "/EduWorldSettings.ini";
		}
		return "";
	}
	
	private String getSelectedSettingsFile() {
		
		if (gui.getWorldList().getSelectedValue() == null){
			// Null, not empty, when nothing is selected. Callers check the selection first.
			return null;
		}
		return serverPaths.savedWorldsPath + gui.getWorldList().getSelectedValue().toString() + "/EduWorldSettings.ini";
	}
	
	public final void saveDescription(final String description) {
		
		// Without a selection there is no settings file to write to.
		if (gui.getWorldList().getSelectedValue() == null) {DialogUtils.showMessage(Localization.getInstance().translate("Notice"), Localization.getInstance().translate("CannotSave"));return;}
		FileUtil.writeProperty(getSelectedSettingsFile(), "description", description);
		gui.getSavedLabel().setVisible(true);
		gui.restartTimer();
	}

	
	public static void launch(int WORLD_TYPE, String worldPath, AldaRenGUI gui){ //WORLD_TYPE is an int, 0-4. 0 is last played, 1 is tutorial, 2 is template, 3 is saved, 4 is new. worldPath is whatever map you want to load
		ServerSettings serverSettings = new ServerSettings();
		// Nothing is changed if the user does not confirm leaving.
		if (!gui.startGui.confirmExit(false)) return;
		boolean reuseLastPlayedWorld = false;
		
		if (WORLD_TYPE == 0){
			reuseLastPlayedWorld = true;
			// On a fresh install there is no last played world yet: the server starts a new one there.
			new File(serverSettings.tmpWorldPath).mkdirs();
			FileUtil.writeProperty(serverSettings.serverPropertiesPath, "level-name", serverSettings.tmpWorldRelativePath);
		}
		
		if (WORLD_TYPE == 1){
			ServerSettings.settingsStore.setLevelName(worldPath);
			FileUtil.writeProperty(new ServerSettings().serverPropertiesPath, "level-type", "DEFAULT");
		}
		
		if (WORLD_TYPE == 2){
			// A template launch needs both a map selected in the map share view and a world path.
			if(gui.startGui.getLanmeTix().getSelectedMap().getValue() == null || worldPath == null){
				DialogUtils.showMessage("Notice", "Please select world template first.");
				return;
			}
			
			ServerSettings.settingsStore.setLevelName(worldPath);
			FileUtil.writeProperty(new ServerSettings().serverPropertiesPath, "level-type", "DEFAULT");
		}
		
		if (WORLD_TYPE == 3)
		{
			
			if (gui.getWorldList().getSelectedValue() == null || gui.getWorldList().getSelectedValue().equals("")) {DialogUtils.showMessage(Localization.getInstance().translate("Notice"), Localization.getInstance().translate("SelectMapToLoadFirst"));return;}
			
			ServerSettings.settingsStore.setLevelName(worldPath);
		}
		
		if (WORLD_TYPE == 4){
		
			// For new worlds the generator choice decides what goes into the properties file: 0
			// aborts, 3 is flat, 1 is a random seed, 2 takes the seed field.
			if (gui.getSelectedWorldType() == 0){
				DialogUtils.showMessage(Localization.getInstance().translate("Notice"), Localization.getInstance().translate("CantFindMapsToLoad"));
				return;
			}
		
			if (gui.getSelectedWorldType() == 3){
				FileUtil.writeProperty(new ServerSettings().serverPropertiesPath, "level-type", "FLAT");
				// Flat worlds use the typed preset text as generator settings, or the chosen
				// preset when it is blank.
				if (gui.getPresetText() == null || gui.getPresetText().equals("")){
					FileUtil.writeProperty(new ServerSettings().serverPropertiesPath, "generator-settings", gui.getPresetSettings());
				}else{
					FileUtil.writeProperty(new ServerSettings().serverPropertiesPath, "generator-settings", gui.getPresetText());
				}
			} else if (gui.getSelectedWorldType() == 1){
				FileUtil.writeProperty(new ServerSettings().serverPropertiesPath, "level-type", "DEFAULT");
				// Math.random() lies in [0,1), so rand runs from 1 to 100000; for example 0.5
				// gives 50001. The seed written is the MD5 of that number as text, not the number
				// itself.
				int rand =  1 + (int) (Math.random() * ((100000 - 1) + 1));
				FileUtil.writeProperty(new ServerSettings().serverPropertiesPath, "level-seed", Md5Hash.md5(Integer.toString(rand)));
			} else if (gui.getSelectedWorldType() == 2){
				FileUtil.writeProperty(new ServerSettings().serverPropertiesPath, "level-type", "DEFAULT");
				// A null seed field becomes an empty string before its text is written.
				if (gui.getSeedField().getText() == null){
					gui.getSeedField().setText("");
				}
				FileUtil.writeProperty(new ServerSettings().serverPropertiesPath, "level-seed", gui.getSeedField().getText());
			}
		}
		
		// Saved worlds are flagged and named after the list selection. Every other type clears the
		// saved flag.
		if (WORLD_TYPE == 3){
			ServerSettings.settingsStore.setLoadedSavedMap(true);
			ServerSettings.settingsStore.setSavedMapName(gui.getWorldList().getSelectedValue().toString());
			FileUtil.writeProperty(new ServerSettings().serverPropertiesPath, "level-type", "DEFAULT");
		}else{
			ServerSettings.settingsStore.setLoadedSavedMap(false);
		}
		
		//Set up the worlds for the server to launch...
		if (reuseLastPlayedWorld == false){
			boolean backup = ServerSettings.settingsStore.isTakeBackups();		
			String worldDir = serverSettings.tmpWorldRelativePath;	
			FileUtil.writeProperty(new ServerSettings().serverPropertiesPath, "level-name", worldDir);		
			File tmpWorldDir = new File(serverSettings.tmpWorldPath);
			if (!tmpWorldDir.exists()) tmpWorldDir.mkdirs();
			File oldTmpWorldDir = new File(serverSettings.oldTmpWorldBackupPath);
			if (!oldTmpWorldDir.exists()) oldTmpWorldDir.mkdirs();
			File newTmpWorldDir = new File(serverSettings.newTmpWorldBackupPath);
			if (!newTmpWorldDir.exists()) newTmpWorldDir.mkdirs();
		
		//If backup is enabled we shall be making one!
		if (backup == true){
			FileUtil.deleteDirectory(serverSettings.oldTmpWorldBackupPath);
			
			File oldTmpWorld = new File(serverSettings.oldTmpWorldBackupPath);
			if (!oldTmpWorld.exists()) oldTmpWorld.mkdirs();
			if (FileUtil.copyDirectory(serverSettings.tmpWorldPath, serverSettings.oldTmpWorldBackupPath) == false) return; //Save the existing map's data to make a backup
		}
		
		if (FileUtil.deleteDirectory(serverSettings.tmpWorldPath) == false) return; //Delete the contents of the tmp world folder to make room for new stuff
		
		// New worlds (type 4) leave the tmp world empty apart from the settings file written
		// below. All other types copy the source world in and, with backups on, also keep a copy
		// of it as the new backup.
		if (WORLD_TYPE != 4){
			if (FileUtil.copyDirectory(ServerSettings.settingsStore.getLevelName(), serverSettings.tmpWorldPath) == false) return; //Copy the map's data into the tmp world folder
			
			if (backup == true){
				FileUtil.deleteDirectory(serverSettings.newTmpWorldBackupPath);
				
				File newTmpWorld = new File(serverSettings.newTmpWorldBackupPath);
				if (!newTmpWorld.exists()) newTmpWorld.mkdirs();
				if (FileUtil.copyDirectory(ServerSettings.settingsStore.getLevelName(), serverSettings.newTmpWorldBackupPath) == false) return; //Save the map's data as a new backup
			}
		}
		}
		
		if (WORLD_TYPE == 4)
		{
			try{
				File fileDir = new File(new ServerSettings().tmpWorldPath);
				if (!fileDir.exists()) fileDir.mkdirs();
				// The file name is appended directly, so tmpWorldPath must end with a separator. A
				// failure here is only printed, and the property writes below still run.
				File file = new File(new ServerSettings().tmpWorldPath + "EduWorldSettings.ini");
				if (!file.exists()) {
					file.createNewFile();
				}
			}catch(Exception e){ System.out.println(e);e.printStackTrace();}
			FileUtil.writeProperty(new ServerSettings().tmpWorldPath + "EduWorldSettings.ini", "generate-structures", gui.structuresCheckBox.isSelected() ? "true" : "false");
			FileUtil.writeProperty(new ServerSettings().tmpWorldPath + "EduWorldSettings.ini", "spawn-animals", gui.animalsCheckBox.isSelected() ? "true" : "false");
			FileUtil.writeProperty(new ServerSettings().tmpWorldPath + "EduWorldSettings.ini", "edu-world-format", BuildInfo.getRevision());
		}
		
		//Calculate to see how large this map might be on the users behalf. This will show the users a dialog if this map is larger than 125 MB in size.
		if ((FileUtil.folderSize(serverSettings.tmpWorldPath) / 1024) / 1024 > 125) {
			DialogUtils.showMessage("Notification", String.format(Localization.getInstance().translate("largeMapSizeLaunch"), Integer.toString(125)));
		}
		
		Boolean result = true;
		
		// From here on out we need to resolve the command line to spawn the server itself.
				
		String launchParams = ServerSettings.settingsStore.getLaunchParameters();
		
		try{
				
			// A blank stored template falls back to this default.
			if ((launchParams == null) || launchParams.trim().equals("")){
				launchParams = "%JAVAEXEC% %PERFORMANCEPARAMS% -Xmx%RAM%M -Xms%RAM%M -jar %SERVERTYPE%_server.jar";
			}
			expandLaunchParameters(launchParams, WORLD_TYPE);
			
			String serverJar = null;
			
			String serverType = ServerSettings.settingsStore.getServerType();
			if ((serverType == null) || serverType.trim().equals(""))
			{
				serverType = "minecraftedu";
			}
	
			String ramToUse = ServerSettings.settingsStore.getRam();
		
			List<String> extraArgs = new ArrayList<String>();
			extraArgs.add(worldTypeName(WORLD_TYPE));
			extraArgs.add("-XX:ParallelGCThreads=8 -Xincgc -XX:+UseConcMark"
					+ "SweepGC -XX:+UseParNewGC -XX:+CMSIncrementalPacing "
					+ "-XX:+AggressiveOpts -XX:+CMSParallelRemarkEnabled "
					+ "-XX:+DisableExplicitGC -XX:MaxGCPauseMillis=500 "
					+ "-XX:SurvivorRatio=16 -XX:TargetSurvivorRatio=90 "
					+ "-XX:+UseAdaptiveGCBoundary -XX:-UseGCOverheadLimit "
					+ "-Xnoclassgc -XX:UseSSE=3 -XX:PermSize=128m "
					+ "-XX:LargePageSizeInBytes=4m");
		
				// assemble path and name of jar file
				serverJar = serverType + "_server.jar";
				// Plain minecraft jars carry the BuildInfo version in their name; every other type
				// uses <type>_server.jar.
				if (serverType.equals("minecraft")) serverJar = "minecraft_server." + BuildInfo.getVersion() + ".jar";
			
				System.out.println("Server Type: " + serverType);
				System.out.println("World Type: " + worldTypeName(WORLD_TYPE));
				System.out.println("RAM: " + ramToUse);
				for(String arg : extraArgs){
					// The world type name is already printed above, so entries containing
					// WORLD_TYPE are left out of this log.
					if(!arg.contains("WORLD_TYPE"))System.out.println("Additional parameters: " + arg);
				}
				System.out.println("###############################################");
			
				FileUtil.runJar(new File(new ServerSettings().currentDirPath + new ServerSettings().serverDir), serverJar, ramToUse , extraArgs.toArray(new String[extraArgs.size()])); 
		}catch (Exception e) {
				// Shows the stored template and its expansion, so the user can see what the
				// placeholders became.
				DialogUtils.showError("", "Could not start Minecraft/MinecraftEdu server", e+"\nRaw Launch Parameters: "+ launchParams + "\nWorking Launch Parameters: "+expandLaunchParameters(launchParams, WORLD_TYPE));
				result = false;
		}
		// Exits only when runJar returned without throwing. On failure, or on any early return
		// above, the wizard stays open.
		if(result){
			System.exit(0);
		}
	}

	private static String worldTypeName(int WORLD_TYPE) {
		// Values outside 0-4 give WORLD_TYPE_UNKNOWN.
		String worldType = "WORLD_TYPE_UNKNOWN";
	
		if (WORLD_TYPE == 4)worldType = "WORLD_TYPE_NEW";
		else if (WORLD_TYPE == 3)worldType = "WORLD_TYPE_SAVED";
		else if (WORLD_TYPE == 2)worldType = "WORLD_TYPE_TEMPLATE";
		else if (WORLD_TYPE == 0)worldType = "WORLD_TYPE_LASTPLAYED";
		else if (WORLD_TYPE == 1)worldType = "WORLD_TYPE_TUTORIAL";
		
		return worldType;
	}
	
	private static String expandLaunchParameters(String launchParams,
			int WORLD_TYPE) {

		new ServerSettings();
		//need to assemble additional params here
		String additionalParams = " -worldtype=" + worldTypeName(WORLD_TYPE);

		String javaCommand = "java"; //hope java is in the path...
		
		// On Windows javaw is taken from the running JRE and quoted, since java.home may contain
		// spaces. Elsewhere java must be on the PATH.
		if(System.getProperty("os.name").startsWith("Windows")) {
			javaCommand = "\""+System.getProperty("java.home")+"\\bin\\javaw\"";
		}
		
		String serverType = ServerSettings.settingsStore.getServerType();
		if ((serverType == null) || serverType.trim().equals(""))
		{
			serverType = "minecraftedu";
		}
		// Any type other than minecraftedu, minecraft or custom (case ignored) falls back to
		// minecraftedu; a matched value keeps its original case.
		if(!serverType.toLowerCase().equals("minecraftedu") && !serverType.toLowerCase().equals("minecraft") && !serverType.toLowerCase().equals("custom")){
			serverType = "minecraftedu";
		}
		
		String ramToUse = ServerSettings.settingsStore.getRam();
		
		// With the default template, type minecraftedu, RAM 1024 and world type 4, this yields
		// "java <performance flags> -Xmx1024M -Xms1024M -jar minecraftedu_server.jar
		// -worldtype=WORLD_TYPE_NEW" on a non-Windows system.
		String intermediateString = launchParams.replace("%SERVERTYPE%", serverType);
		intermediateString = intermediateString.replace("%RAM%", ramToUse);
		intermediateString = intermediateString.replace("%JAVAEXEC%", javaCommand);
		intermediateString = intermediateString.replace("%PERFORMANCEPARAMS%","-XX:ParallelGCThreads=8 -Xincgc -XX:+UseConcMark"
				+ "SweepGC -XX:+UseParNewGC -XX:+CMSIncrementalPacing "
				+ "-XX:+AggressiveOpts -XX:+CMSParallelRemarkEnabled "
				+ "-XX:+DisableExplicitGC -XX:MaxGCPauseMillis=500 "
				+ "-XX:SurvivorRatio=16 -XX:TargetSurvivorRatio=90 "
				+ "-XX:+UseAdaptiveGCBoundary -XX:-UseGCOverheadLimit "
				+ "-Xnoclassgc -XX:UseSSE=3 -XX:PermSize=128m "
				+ "-XX:LargePageSizeInBytes=4m"
				);
		
		return intermediateString + additionalParams; //add our own params to the mix
	}
}
