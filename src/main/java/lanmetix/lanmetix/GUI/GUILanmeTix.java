/*
 * Joins a Swing frame to LanmeTixController: the frame builds the two tables, the buttons and the
 * menus, while the controller holds the selected map and the transfer queue and refreshes both
 * tables. Most handlers fetch the selection through getSelectedLocalMap or getSelectedTemplate,
 * which show a notice and yield null when it does not fit, and then work on template folders and
 * zips or call the controller. The startGUI field stays null until setViewMode runs; every handler
 * that tests it either hands the work to the start window's numbered screens or acts alone with
 * its own dialogs, a new login window or System.exit. Construction runs in a fixed order:
 * components, helper windows, controller, then translated content and the first filter.
 */
package lanmetix.lanmetix.GUI;

import GUI.StartGUI;
import GUI.WorldDownloadListenerGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;

import aldaren.WizardController;
import lanmetix.config.CredentialStore;
import lanmetix.config.LauncherPaths;
import lanmetix.info.FileMapMetadata;
import lanmetix.info.MapMetadata;
import lanmetix.lanmetix.LanmeTixController;
import lanmetix.table.filter.DelegatingFilter;
import lanmetix.table.filter.DialogUtils;
import lanmetix.table.filter.SearchFilter;
import lanmetix.table.model.MapTable;
import lanmetix.tags.TagIcons;
import lanmetix.tasks.ProgressTask;
import veltavel.global.AppStarter;
import veltavel.global.files.FileUtil;
import veltavel.global.language.Language;
import veltavel.global.localization.Localization;

/**
 * The map library window: local world templates on the left, the library's templates on the
 * right. Standalone it opens after the login; the server tool embeds it as screens 1 and 4.
 */
@SuppressWarnings("serial")
public class GUILanmeTix extends LanmeTixBaseFrame {

    /**
     * Builds the window, then the windows it opens and the controller, which fills the left
     * table. When credentials are stored the library is listed and the clipboard is watched.
     */
    public GUILanmeTix() {
        // Must run first: every later step reads the tables, combos, buttons and menus that
        // initComponents creates.
        initComponents();
        // The download listener exists before the controller because the controller takes it as a
        // constructor argument.
        downloadListener = new WorldDownloadListenerGUI();
        traffic = new GUITraffic();
        reportMap = new GUIReportMap();
        onlineInfo = new GUIOnlineWorldTemplateInfo();
        // No map is selected yet, so the five buttons that act on a selection start disabled.
        disableActionButtons();
        // The three helper windows are built without a controller and receive it in the next
        // lines, once it exists.
        controller = new LanmeTixController(this, downloadListener);
        traffic.setController(controller);
        reportMap.setController(controller);
        onlineInfo.setController(controller);
        // Translates the labels and fills the search-by, tag-type and language combos before the
        // first filter is installed from them.
        initContent();
        applyFilter();
        // Without stored credentials the library is not listed and no download watch is started
        // here; the login flow has to run first.
        if (!CredentialStore.getInstance().needsCredentials()) {
            controller.refreshOnlineTemplates();
            downloadListener.startDownload(controller);
        }
    }

    @Override
    public final String getIconPath() {
        // Classpath resource path of the window icon, looked up with a leading slash from the
        // resource root.
        return "/lanmetix/images/map.png";
    }

    public final LanmeTixController getClient() {
        return controller;
    }

    public final MapTable getLeftTable() {
        return leftTable;
    }

    public final MapTable getRightTable() {
        return rightTable;
    }

    public final GUITraffic getTraffic() {
        return traffic;
    }

    /**
     * The selected map as an entry of its unique id and the map; the value is null when nothing
     * is selected.
     */
    public final Map.Entry<String, MapMetadata> getSelectedMap() {
        // The entry itself is never null; with no selection both its key and its value are null.
        MapMetadata map = controller.getSelectedMap();
        return new AbstractMap.SimpleEntry<String, MapMetadata>(map == null ? null : map.getUniqueId(), map);
    }

    /**
     * Embedded in the server tool: 1 shows this window beside the start window, 4 first shows the
     * online information window, whose button calls activate.
     */
    public final void setViewMode(StartGUI startGUI, int mode) {
        // From here on startGUI is non-null, which switches close, exit, login, language, details,
        // start and create handlers to the start window's screens.
        this.startGUI = startGUI;
        this.viewMode = mode;
        // initComponents hides the start button; both embedded modes show it, since only the start
        // window supplies what WizardController.launch needs.
        startTemplateButton.setVisible(true);
        // The local view leaves out the library's table.
        rightPanel.setVisible(mode != 1);
        // Packing after the right panel's visibility changes resizes the window to one panel or
        // two.
        pack();
        // Mode 4 shows the online information window instead of this one; any other mode, 1
        // included, attaches this window directly.
        if (mode == 4) {
            onlineInfo.attachTo(startGUI);
        } else {
            attachTo(startGUI);
        }
    }

    /**
     * Opens the library's page, lists its templates and watches the clipboard for a template to
     * download while the listener window stays open.
     */
    public final void activate() {
        // The library page opens in the browser first, then the right table is listed and shown
        // even if mode 1 had hidden it.
        FileUtil.openUrl(LauncherPaths.getInstance().mapLibraryUrl);
        controller.refreshOnlineTemplates();
        rightPanel.setVisible(true);
        pack();
        // Never embedded, there is no start window to attach to, so the frame is simply shown.
        if (startGUI != null) {
            attachTo(startGUI);
        } else {
            setVisible(true);
        }
        // The watch is started before its window appears, so the window never shows an idle
        // listener.
        downloadListener.startDownload(controller);
        downloadListener.setVisible(true);
    }

    @Override
    public void tableRowSelected(final String tableId, int viewRow, int modelRow) {
        // Only the model row is passed on, so the controller gets the same map whether the table
        // is sorted or filtered; the view row is not used.
        controller.onTableSelection(tableId, modelRow);
    }

    public final void disableActionButtons() {
        // The download button of the library table is disabled along with the four local ones.
        startTemplateButton.setEnabled(false);
        downloadTemplateButton.setEnabled(false);
        openFolderButton.setEnabled(false);
        worldDetailsButton.setEnabled(false);
        deleteWorldButton.setEnabled(false);
    }

    public final void resetStatus() {
        // A single space rather than empty text keeps the label's height, so the window layout
        // does not shrink when the status is cleared.
        statusLabel.setText(" ");
    }

    /**
     * Shows the running transfer's map, step and percentage here and in the transfer window.
     */
    public final void updateProgress(String type) {
        ProgressTask task = controller.getCurrentDownload();
        // With no running transfer or a transfer without a map the status texts are left as they
        // were.
        if (task == null || task.getMap() == null) {
            return;
        }
        String state;
        // Codes 101 and 102 name download steps, 201 and 202 upload steps; any other code,
        // including 103 and 203, shows TransferFinished. Example: a task at code 201 with 42.7
        // percent shows its name, then "Zipping 42%".
        switch (task.getProgress()) {
            case 101: state = "Downloading"; break;
            case 102: state = "Unzipping"; break;
            case 201: state = "Zipping"; break;
            case 202: state = "Uploading"; break;
            default: state = "TransferFinished";
        }
        // The map name is read in the current UI language, and the step key is translated, so the
        // text follows a language change on the next update.
        String text = task.getMap().getName(Localization.getInstance().getCurrentLanguage().getCode()) + ": "
                + Localization.getInstance().translate(state);
        // The cast truncates the percentage, so 99.9 is shown as 99, never rounded up to 100.
        statusLabel.setText(text + " " + (int) task.getPercent() + "%");
        // The transfer window gets the name and step and the percentage as separate texts.
        traffic.setCurrentTransferText(text);
        traffic.setQueueStatusText((int) task.getPercent() + "%");
    }

    /**
     * Filters the library table by the search text and field, the tag type and "my maps only".
     */
    public final void applyFilter() {
        // The checkbox state is read once here, so each change needs a new filter; that is why the
        // checkbox, both combos and the search field all call applyFilter.
        SearchFilter searchFilter = new SearchFilter(0, false, rightTable, rightLanguageCombo, tagTypeCombo, searchField,
                searchByCombo, myMapsCheckBox.isSelected(), false);
        // Each call replaces the whole pipeline, so filters never stack up.
        rightTable.setFilters(new FilterPipeline(new Filter[] { new DelegatingFilter(searchFilter) }));
    }

    /**
     * Unpacks a template zip into the local templates folder, in a folder named after the zip. A
     * zip holding a single top-level folder is flattened into it.
     */
    public final boolean importTemplate(File zip) {
        // The case-insensitive pattern strips only a trailing .zip: "Castle.ZIP" becomes folder
        // Castle, while "Castle.zip.bak" keeps its full name.
        String name = zip.getName().replaceAll("(?i)\\.zip$", "");
        File target = new File(LauncherPaths.getInstance().localWorldsDir, name);
        // An existing folder is replaced only on Yes, and it is deleted first so none of its old
        // files mix with the new ones; any other answer returns false with nothing changed.
        if (target.exists()) {
            if (DialogUtils.askYesNo("Notice", "MapAlreadyExists") != JOptionPane.YES_OPTION) {
                return false;
            }
            FileUtil.deleteDirectory(target.getAbsolutePath());
        }
        try {
            ZipFile zipFile = new ZipFile(zip);
            for (Enumeration entries = zipFile.entries(); entries.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // Each entry name is resolved under the target folder, keeping the zip's own
                // subfolder structure.
                File destFile = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    destFile.mkdirs();
                } else {
                    // Parent folders are created for every file because a zip may list files
                    // without separate entries for their folders.
                    destFile.getParentFile().mkdirs();
                    InputStream in = zipFile.getInputStream(entry);
                    FileOutputStream out = new FileOutputStream(destFile);
                    // Copies in 1 KiB chunks until read returns -1 at the end of the entry.
                    byte data[] = new byte[1024];
                    for (int count; (count = in.read(data)) != -1;) {
                        out.write(data, 0, count);
                    }
                    out.close();
                    in.close();
                }
            }
            zipFile.close();
            // Flattening example: Castle.zip holding only Castle/level.dat unpacks to
            // Castle/Castle/level.dat, which is then copied up to Castle/level.dat and the inner
            // folder removed.
            File[] listFiles = target.listFiles();
            // A zip with no entries never creates the target, so listFiles returns null,
            // flattening is skipped and the import still returns true.
            if (listFiles != null && listFiles.length == 1 && listFiles[0].isDirectory()) {
                FileUtil.copyDirectory(listFiles[0].getAbsolutePath(), target.getAbsolutePath());
                FileUtil.deleteDirectory(listFiles[0].getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showError("", "Error unzipping world file.", e.toString());
            return false;
        }
        // The left table is reloaded before selecting by folder name, so the new template exists
        // in it and is highlighted.
        controller.refreshLeftTable();
        leftTable.selectByName(name);
        return true;
    }

    /**
     * Writes the selected local template to a zip; the entries are relative to its folder.
     */
    public final boolean exportTemplate(File zip) {
        // A null here means the user has already been shown a notice.
        FileMapMetadata map = getSelectedLocalMap();
        if (map == null) {
            return false;
        }
        try {
            // Any file already at the chosen path is removed so the zip is written afresh.
            zip.delete();
            FileUtil.zipFolder(map.getMapFolder(), zip);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showError("", "Error zipping world file.", e.toString());
            return false;
        }
    }

    /**
     * Deletes the selected local template after the user answers Yes.
     */
    public final void deleteSelectedTemplate() {
        FileMapMetadata map = getSelectedLocalMap();
        // The || stops at a null selection, so no question is asked when nothing local is
        // selected.
        if (map == null || DialogUtils.askYesNo("Confirmation", "DeleteTemplateConfirmation") != JOptionPane.YES_OPTION) {
            return;
        }
        // After deleting, the table is reloaded and the buttons disabled, because the selected
        // template no longer exists.
        FileUtil.deleteDirectory(map.getMapFolder().getAbsolutePath());
        controller.refreshLeftTable();
        disableActionButtons();
    }

    /**
     * The selected map when it is a local template; otherwise the user is told to select one.
     */
    private FileMapMetadata getSelectedLocalMap() {
        // instanceof is false for both null and library maps, so either case reaches the notice.
        if (controller.getSelectedMap() instanceof FileMapMetadata) {
            return (FileMapMetadata) controller.getSelectedMap();
        }
        DialogUtils.showMessage("Notice", "SelectLocalTemplateFirst");
        return null;
    }

    /**
     * The selected map of either table; when there is none the user is told to select one.
     */
    private MapMetadata getSelectedTemplate() {
        // Shows the notice but still returns the null selection; every caller must check for null.
        if (controller.getSelectedMap() == null) {
            DialogUtils.showMessage("Notice", "SelectTemplateFirst");
        }
        return controller.getSelectedMap();
    }

    private void uploadSelectedTemplate(boolean update) {
        FileMapMetadata map = getSelectedLocalMap();
        if (map == null) {
            return;
        }
        // Without credentials the login flow runs instead; the upload is not resumed afterwards
        // and must be requested again.
        if (CredentialStore.getInstance().needsCredentials()) {
            mnuLogIn_actionPerformed(null);
            return;
        }
        // The flag is true only for the update button; both upload buttons pass false.
        controller.uploadMap(map, update);
    }

    /**
     * Asks only while transfers are pending, as the server tool's start window does.
     */
    private boolean confirmExit() {
        ProgressTask current = controller.getCurrentDownload();
        // Pending means a queued transfer or a current one whose code is neither 103 nor 203.
        // Example: empty queue and current at 102 asks; current at 103 or no current task exits
        // without asking.
        if (controller.getDownloadQueue().size() > 0
                || (current != null && current.getProgress() != 103 && current.getProgress() != 203)) {
            String message = Localization.getInstance().translate("TransfersInProgress") + " "
                    + Localization.getInstance().translate("Exit") + "?";
            // Any answer other than Yes, including closing the dialog, keeps the application
            // running.
            return DialogUtils.askYesNo("Warning", message) == JOptionPane.YES_OPTION;
        }
        return true;
    }

    void startTemplateButtonActionPerformed(ActionEvent evt) {
        FileMapMetadata map = getSelectedLocalMap();
        // Standalone, with no start window, the button does nothing even for a local template.
        if (map != null && startGUI != null) {
            WizardController.launch(2, map.getWorldSettingsFile().getPath(), startGUI.getAldaRen());
        }
    }

    void openFolderButtonActionPerformed(ActionEvent evt) {
        FileMapMetadata map = getSelectedLocalMap();
        if (map != null) {
            FileUtil.openFolder(map.getMapFolder().getAbsolutePath());
        }
    }

    void worldDetailsButtonActionPerformed(ActionEvent evt) {
        MapMetadata map = getSelectedTemplate();
        // A null selection has already been reported by getSelectedTemplate.
        if (map == null) {
            return;
        }
        // Embedded, screen 9 is expected to return a GUIMapInfo; any other component would fail
        // the cast.
        if (startGUI != null) {
            ((GUIMapInfo) startGUI.showScreen(9, 0)).setMap(map);
            return;
        }
        // Standalone, one details window is created on first use and reused, which is why the
        // login flow checks it for null.
        if (mapInfo == null) {
            mapInfo = new GUIMapInfo();
        }
        mapInfo.setMap(map);
        mapInfo.attachTo(this);
    }

    void deleteWorldButtonActionPerformed(ActionEvent evt) {
        deleteSelectedTemplate();
    }

    void importLocalButtonActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Zip", "zip"));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The boolean result is not needed here because importTemplate reports its own errors.
            importTemplate(chooser.getSelectedFile());
        }
    }

    void exportLocalButtonActionPerformed(ActionEvent evt) {
        FileMapMetadata map = getSelectedLocalMap();
        if (map == null) {
            return;
        }
        JFileChooser chooser = new JFileChooser();
        // The default file name is the template's folder name plus .zip, relative to the chooser's
        // starting folder.
        chooser.setSelectedFile(new File(map.getMapFolder().getName() + ".zip"));
        // && makes the export run only after approval, and the status is set only when the zip was
        // written.
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION && exportTemplate(chooser.getSelectedFile())) {
            statusLabel.setText(Localization.getInstance().translate("TemplateExported") + " " + chooser.getSelectedFile().getName());
        }
    }

    void exportRemoteButtonActionPerformed(ActionEvent evt) {
        // Both upload buttons send the template as a new upload; only the update button passes
        // true.
        uploadSelectedTemplate(false);
    }

    void btnUploadMap_actionPerformed(ActionEvent e) {
        uploadSelectedTemplate(false);
    }

    void btnUpdateMap_actionPerformed(ActionEvent e) {
        uploadSelectedTemplate(true);
    }

    void selectTemplateRemoteButtonActionPerformed(ActionEvent evt) {
        MapMetadata map = getSelectedTemplate();
        // Library maps whose isBundled is false are not queued and no message is shown.
        if (map != null && map.isBundled()) {
            controller.queueMap(map);
        }
    }

    void reportButtonActionPerformed(ActionEvent evt) {
        MapMetadata map = getSelectedTemplate();
        if (map != null) {
            // Filled once shown, so that the cleared form is painted afresh.
            reportMap.attachTo(this);
            reportMap.setMap(map);
        }
    }

    void btnReportMap_actionPerformed(ActionEvent e) {
        // The button and the menu item share the same report path.
        reportButtonActionPerformed(e);
    }

    void mnuReportMap_actionPerformed(ActionEvent e) {
        reportButtonActionPerformed(e);
    }

    void tphButtonActionPerformed(ActionEvent evt) {
        MapMetadata map = getSelectedTemplate();
        if (map != null) {
            map.openWorldInfoUrl();
        }
    }

    void btnTraffic_actionPerformed(ActionEvent e) {
        // The queue table is refreshed before the transfer window is shown, so it opens with the
        // current queue.
        controller.refreshQueueTable();
        traffic.attachTo(this);
    }

    void mnuCreateWorldTemplate_actionPerformed(ActionEvent e) {
        // Embedded, creation is screen 8 of the start window; standalone, each click builds a
        // fresh creation window.
        if (startGUI != null) {
            startGUI.showScreen(8, 0);
            return;
        }
        new GUICreateWorldTemplate().attachTo(this);
    }

    /**
     * Opens the login: embedded as the server tool's screen 6, which comes back to this view;
     * standalone as a new login window, which opens a new map window.
     */
    void mnuLogIn_actionPerformed(ActionEvent e) {
        // All windows of this view are hidden first, so nothing of the old session stays visible
        // behind the login.
        setVisible(false);
        traffic.setVisible(false);
        reportMap.setVisible(false);
        if (mapInfo != null) {
            mapInfo.setVisible(false);
        }
        if (startGUI != null) {
            // viewMode goes along so the login screen can return to the same view.
            startGUI.showScreen(6, viewMode);
            return;
        }
        // The download watch is stopped before this window is disposed, since the login replaces
        // it with a new map window.
        downloadListener.stopDownload();
        dispose();
        GUILogin login = new GUILogin();
        // The login window is translated before it is shown.
        login.initContent();
        login.setVisible(true);
    }

    public void mnuLogOut_actionPerformed(ActionEvent e) {
        // Credentials are cleared first, then the same login flow as the menu item runs.
        CredentialStore.getInstance().clearCredentials();
        mnuLogIn_actionPerformed(e);
    }

    void mnuExit_actionPerformed(ActionEvent e) {
        if (startGUI != null) {
            // Embedded, the start window decides about exiting, so confirmExit is not called here.
            startGUI.exitApplication();
        } else if (confirmExit()) {
            // Ends the whole JVM, including the download watch and every helper window.
            System.exit(0);
        }
    }

    void mnuChangeLanguage_actionPerformed(ActionEvent e) {
        ArrayList<Language> languages = Localization.getInstance().getEnabledLanguages();
        // names[i] is the name of enabled language i, so the index found below matches
        // selectLanguage's entry index.
        String[] names = new String[languages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = languages.get(i).getName();
        }
        Object choice = JOptionPane.showInputDialog(this, Localization.getInstance().translate("ChooseLanguage"),
                Localization.getInstance().translate("ChangeLanguage"), JOptionPane.QUESTION_MESSAGE, null, names,
                Localization.getInstance().getCurrentLanguage().getName());
        // A cancelled dialog returns null and skips the loop; two languages with the same name
        // would each call selectLanguage, the last one winning.
        for (int i = 0; choice != null && i < names.length; i++) {
            if (names[i].equals(choice)) {
                selectLanguage(i);
            }
        }
    }

    /**
     * Changes the language and translates every window again; embedded, the start window does it
     * for all of the server tool's windows.
     */
    @Override
    public void selectLanguage(int entryIndex) {
        // Embedded, the start window switches the language for every server tool window, this one
        // included.
        if (startGUI != null) {
            startGUI.selectLanguage(entryIndex);
            return;
        }
        // The language is switched before any retranslation, so initContent and the refreshes read
        // the new language.
        super.selectLanguage(entryIndex);
        initContent();
        traffic.initContent();
        reportMap.initContent();
        // Both tables are reloaded so map names appear in the new language.
        controller.refreshLeftTable();
        controller.refreshOnlineTemplates();
    }

    void mnuChangeServer_actionPerformed(ActionEvent e) {
        GUILogin.changeServer(this);
        // The library list is reloaded from whatever server is set after the dialog.
        controller.refreshOnlineTemplates();
    }

    /**
     * Chooses the folder of saved worlds, kept in the settings file.
     */
    void mnuPreferences_actionPerformed(ActionEvent e) {
        // The chooser starts in the current saved worlds folder.
        JFileChooser chooser = new JFileChooser(LauncherPaths.getInstance().savedWorldsDir);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle(Localization.getInstance().translate("ChooseSavedWorldsFolder"));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The folder is written to the settings file and also set in memory, so the current
            // session uses it without rereading the file.
            FileUtil.writeProperty(LauncherPaths.getInstance().settingsFile.getAbsolutePath(), "overrided-saved-worlds-folder",
                    chooser.getSelectedFile().getAbsolutePath());
            LauncherPaths.getInstance().savedWorldsDir = chooser.getSelectedFile();
        }
    }

    void pnlMain_keyReleased(KeyEvent e) {
        // Every key release rebuilds the filter with the current search text.
        applyFilter();
    }

    @Override
    public final void initContent() {
        Localization l = Localization.getInstance();
        setTitle(l.translate("MapLibrary"));
        // Menus and items are translated through their own keys; the same holds for the buttons
        // below, whose initial texts are those keys.
        l.translateMenu(fileMenu);
        l.translateMenu(templatesMenu);
        for (JMenuItem item : new JMenuItem[] { logInItem, logOutItem, changeLanguageItem, changeServerItem, preferencesItem,
                exitItem, reportMapItem, createWorldTemplateItem }) {
            l.translateMenuItem(item);
        }
        for (JButton button : new JButton[] { trafficButton, uploadMapButton, updateMapButton, reportMapButton,
                startTemplateButton, openFolderButton, worldDetailsButton, deleteWorldButton, importLocalButton,
                exportLocalButton, exportRemoteButton, refreshLocalButton, downloadTemplateButton, templatePageButton, reportButton,
                refreshRemoteButton }) {
            l.translateButton(button);
        }
        ((TitledBorder) leftPanel.getBorder()).setTitle(l.translate("LocalTemplates"));
        ((TitledBorder) rightPanel.getBorder()).setTitle(l.translate("OnlineTemplates"));
        myMapsCheckBox.setText(l.translate("MyMapsOnly"));
        // The index is saved because refilling resets it; Math.max turns -1 of an empty combo into
        // 0. Example: Author (1) stays selected across a language change.
        int searchBy = Math.max(searchByCombo.getSelectedIndex(), 0);
        searchByCombo.removeAllItems();
        searchByCombo.addItem(l.translate("Name"));
        searchByCombo.addItem(l.translate("Author"));
        searchByCombo.addItem(l.translate("Id"));
        searchByCombo.setSelectedIndex(searchBy);
        // Index i + 1 stands for tag key i, as SearchFilter reads it.
        int tagType = Math.max(tagTypeCombo.getSelectedIndex(), 0);
        tagTypeCombo.removeAllItems();
        tagTypeCombo.addItem(l.translate("AllTypes"));
        // Tag keys are read as "0", "1", ... until the first missing one, so a gap at "3" would
        // leave "4" and later tags out of the list.
        for (int i = 0; TagIcons.getTag(Integer.toString(i)) != null; i++) {
            tagTypeCombo.addItem(l.translate(TagIcons.getTag(Integer.toString(i)).getTagId()));
        }
        tagTypeCombo.setSelectedIndex(tagType);
        // Refilling these combos changes their selection, which fires the listeners added in
        // initComponents, so the filter and the library table's locale update as this runs.
        rightLanguageCombo.removeAllItems();
        for (Language language : l.getEnabledLanguages()) {
            rightLanguageCombo.addItem(language.getCode());
        }
        // The final selection is the current language, so the library table shows names in it.
        rightLanguageCombo.setSelectedItem(l.getCurrentLanguage().getCode());
        // A changed TitledBorder title is not repainted by itself.
        repaint();
    }

    private void initComponents() {
        pnlMain = new JPanel(new BorderLayout(6, 6));
        leftPanel = new JPanel(new BorderLayout(4, 4));
        rightPanel = new JPanel(new BorderLayout(4, 4));
        // Each table gets this window and its own id string.
        leftTable = new MapTable(this, "jxtableLeft", false);
        rightTable = new MapTable(this, "jxtableRight", false);
        searchField = new JTextField(14);
        searchByCombo = new JComboBox();
        tagTypeCombo = new JComboBox();
        myMapsCheckBox = new JCheckBox();
        rightLanguageCombo = new JComboBox();
        statusLabel = new JLabel(" ");
        // The texts are translation keys; initContent replaces them with translated labels.
        trafficButton = new JButton("FileTransfers");
        uploadMapButton = new JButton("UploadTemplate");
        updateMapButton = new JButton("UpdateTemplate");
        reportMapButton = new JButton("ReportTemplate");
        startTemplateButton = new JButton("StartTemplate");
        openFolderButton = new JButton("OpenFolder");
        worldDetailsButton = new JButton("TemplateDetails");
        deleteWorldButton = new JButton("DeleteTemplate");
        importLocalButton = new JButton("ImportTemplate");
        exportLocalButton = new JButton("ExportTemplate");
        exportRemoteButton = new JButton("UploadTemplate");
        refreshLocalButton = new JButton("Refresh");
        downloadTemplateButton = new JButton("DownloadTemplate");
        templatePageButton = new JButton("TemplatePage");
        reportButton = new JButton("ReportTemplate");
        refreshRemoteButton = new JButton("Refresh");
        fileMenu = new JMenu("File");
        templatesMenu = new JMenu("Templates");
        logInItem = new JMenuItem("LogIn");
        logOutItem = new JMenuItem("LogOut");
        changeLanguageItem = new JMenuItem("ChangeLanguage");
        changeServerItem = new JMenuItem("ChangeServer");
        preferencesItem = new JMenuItem("Preferences");
        exitItem = new JMenuItem("Exit");
        reportMapItem = new JMenuItem("ReportTemplate");
        createWorldTemplateItem = new JMenuItem("CreateWorldTemplate");

        // Closing the standalone window exits as the menu does; embedded it only hides.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                if (startGUI != null) {
                    setVisible(false);
                } else {
                    mnuExit_actionPerformed(null);
                }
            }
        });
        // The same blue-grey is set on every panel further down, so the frame shows one color.
        setBackground(new Color(178, 196, 211));
        // Each side asks for 540 by 600 pixels; pack sizes the window from the visible panels.
        leftPanel.setPreferredSize(new java.awt.Dimension(540, 600));
        rightPanel.setPreferredSize(new java.awt.Dimension(540, 600));

        logInItem.addActionListener(new LanmeTixLogInListener(this));
        logOutItem.addActionListener(new LanmeTixLogOutListener(this));
        changeLanguageItem.addActionListener(new LanmeTixChangeLanguageListener(this));
        changeServerItem.addActionListener(new LanmeTixChangeServerListener(this));
        preferencesItem.addActionListener(new LanmeTixPreferencesListener(this));
        exitItem.addActionListener(new LanmeTixExitListener(this));
        reportMapItem.addActionListener(new LanmeTixReportMapMenuListener(this));
        createWorldTemplateItem.addActionListener(new LanmeTixCreateWorldTemplateListener(this));
        // The File menu gets six items; the Templates menu holds the report and create items.
        for (JMenuItem item : new JMenuItem[] { logInItem, logOutItem, changeLanguageItem, changeServerItem, preferencesItem, exitItem }) {
            fileMenu.add(item);
        }
        templatesMenu.add(reportMapItem);
        templatesMenu.add(createWorldTemplateItem);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        menuBar.add(templatesMenu);
        setJMenuBar(menuBar);

        trafficButton.addActionListener(new LanmeTixTrafficListener(this));
        uploadMapButton.addActionListener(new LanmeTixUploadMapListener(this));
        updateMapButton.addActionListener(new LanmeTixUpdateMapListener(this));
        reportMapButton.addActionListener(new LanmeTixReportMapButtonListener(this));
        // One row of four equal buttons with 6 pixel gaps.
        JPanel toolPanel = new JPanel(new GridLayout(1, 4, 6, 0));
        for (JButton button : new JButton[] { trafficButton, uploadMapButton, updateMapButton, reportMapButton }) {
            toolPanel.add(button);
        }

        startTemplateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                startTemplateButtonActionPerformed(evt);
            }
        });
        openFolderButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openFolderButtonActionPerformed(evt);
            }
        });
        worldDetailsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                worldDetailsButtonActionPerformed(evt);
            }
        });
        deleteWorldButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteWorldButtonActionPerformed(evt);
            }
        });
        // Local refresh goes straight to the controller, without touching the selection or the
        // buttons.
        refreshLocalButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                controller.refreshLeftTable();
            }
        });
        importLocalButton.addActionListener(new LanmeTixImportLocalRelay(this));
        exportLocalButton.addActionListener(new LanmeTixExportLocalRelay(this));
        exportRemoteButton.addActionListener(new LanmeTixExportRemoteRelay(this));
        // The start button is shown only where the server tool can start the game server.
        startTemplateButton.setVisible(false);
        // Two rows of four hold the eight local buttons, the start button included while hidden.
        JPanel leftButtons = new JPanel(new GridLayout(2, 4, 4, 4));
        for (JButton button : new JButton[] { startTemplateButton, openFolderButton, worldDetailsButton, deleteWorldButton,
                importLocalButton, exportLocalButton, exportRemoteButton, refreshLocalButton }) {
            leftButtons.add(button);
        }
        leftPanel.setBorder(BorderFactory.createTitledBorder(null, "LocalTemplates", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 13)));
        leftPanel.add(new JScrollPane(leftTable), BorderLayout.CENTER);
        leftPanel.add(leftButtons, BorderLayout.SOUTH);

        // Key releases in the search field rebuild the filter on every keystroke.
        searchField.addKeyListener(new LanmeTixKeyReleaseListener(this));
        // One listener is shared by both combos and the checkbox, since each only needs
        // applyFilter.
        java.awt.event.ActionListener filterListener = new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                applyFilter();
            }
        };
        searchByCombo.addActionListener(filterListener);
        tagTypeCombo.addActionListener(filterListener);
        myMapsCheckBox.addActionListener(filterListener);
        // The names of the library table are shown in the chosen language.
        rightLanguageCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The item is null while initContent empties the combo, which also fires this
                // listener.
                if (rightLanguageCombo.getSelectedItem() != null) {
                    rightTable.getMapModel().setLocale(rightLanguageCombo.getSelectedItem().toString());
                    rightTable.repaint();
                }
            }
        });
        // Two rows of three hold the five search controls, leaving one cell empty.
        JPanel searchPanel = new JPanel(new GridLayout(2, 3, 4, 4));
        for (javax.swing.JComponent component : new javax.swing.JComponent[] { searchField, searchByCombo, tagTypeCombo,
                myMapsCheckBox, rightLanguageCombo }) {
            searchPanel.add(component);
        }
        downloadTemplateButton.addActionListener(new LanmeTixDownloadTemplateRelay(this));
        templatePageButton.addActionListener(new LanmeTixTemplatePageRelay(this));
        reportButton.addActionListener(new LanmeTixReportRelay(this));
        refreshRemoteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                controller.refreshOnlineTemplates();
            }
        });
        JPanel rightButtons = new JPanel(new GridLayout(1, 4, 4, 4));
        for (JButton button : new JButton[] { downloadTemplateButton, templatePageButton, reportButton, refreshRemoteButton }) {
            rightButtons.add(button);
        }
        rightPanel.setBorder(BorderFactory.createTitledBorder(null, "OnlineTemplates", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 13)));
        rightPanel.add(searchPanel, BorderLayout.NORTH);
        rightPanel.add(new JScrollPane(rightTable), BorderLayout.CENTER);
        rightPanel.add(rightButtons, BorderLayout.SOUTH);

        // FlowLayout lays out only visible components, so when the right panel is hidden it takes
        // no room and pack narrows the window.
        JPanel tablesPanel = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        tablesPanel.add(leftPanel);
        tablesPanel.add(rightPanel);
        for (JPanel panel : new JPanel[] { pnlMain, leftPanel, rightPanel, tablesPanel, toolPanel, leftButtons, searchPanel, rightButtons }) {
            panel.setBackground(new Color(178, 196, 211));
        }
        // A 6 pixel empty margin on every side of the main panel.
        pnlMain.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        pnlMain.add(toolPanel, BorderLayout.NORTH);
        pnlMain.add(tablesPanel, BorderLayout.CENTER);
        pnlMain.add(statusLabel, BorderLayout.SOUTH);
        setContentPane(pnlMain);
        pack();
        // Centering happens after pack, so it uses the final window size.
        setLocationRelativeTo(getRootPane());
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Nimbus is used when installed; otherwise the default look stays, and a failure is
            // only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(GUILanmeTix.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // The window translates itself as it is built, so localization starts first, as in main.
        AppStarter.startLocalization("Map Library", "maptool");
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new LanmeTixLauncher());
    }

    /**
     * 1 shows the local templates, 4 the library's, as the server tool's screens; 0 standalone.
     */
    private int viewMode = 0;
    /**
     * Created in the constructor and used by nearly every handler; it holds the selection these
     * methods act on.
     */
    private LanmeTixController controller;
    private WorldDownloadListenerGUI downloadListener;
    private GUITraffic traffic;
    private GUIReportMap reportMap;
    private GUIOnlineWorldTemplateInfo onlineInfo;
    /**
     * Null until the first standalone details request.
     */
    private GUIMapInfo mapInfo;

    // Variables declaration
    public JButton startTemplateButton;
    /**
     * The five selection buttons are public; the rest stay private or package-private.
     */
    public JButton downloadTemplateButton;
    public JButton openFolderButton;
    public JButton worldDetailsButton;
    public JButton deleteWorldButton;
    /**
     * Holds language codes, not names, and sets the library table's locale.
     */
    public JComboBox rightLanguageCombo;
    public JLabel statusLabel;
    private MapTable leftTable;
    private MapTable rightTable;
    private JPanel pnlMain;
    private JPanel leftPanel;
    private JPanel rightPanel;
    /**
     * Package-private so classes of this package can read the search controls.
     */
    JTextField searchField;
    JComboBox searchByCombo;
    JComboBox tagTypeCombo;
    JCheckBox myMapsCheckBox;
    private JButton trafficButton;
    private JButton uploadMapButton;
    private JButton updateMapButton;
    private JButton reportMapButton;
    private JButton importLocalButton;
    private JButton exportLocalButton;
    private JButton exportRemoteButton;
    private JButton refreshLocalButton;
    private JButton templatePageButton;
    private JButton reportButton;
    private JButton refreshRemoteButton;
    private JMenu fileMenu;
    private JMenu templatesMenu;
    private JMenuItem logInItem;
    private JMenuItem logOutItem;
    private JMenuItem changeLanguageItem;
    private JMenuItem changeServerItem;
    private JMenuItem preferencesItem;
    private JMenuItem exitItem;
    private JMenuItem reportMapItem;
    private JMenuItem createWorldTemplateItem;
    // End of variables declaration
}
