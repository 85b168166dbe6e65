package lanmetix.lanmetix.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import lanmetix.config.CredentialStore;
import lanmetix.config.LauncherPaths;
import lanmetix.info.BundledMapMetadata;
import lanmetix.info.MapMetadata;
import lanmetix.lanmetix.LanmeTixController;
import lanmetix.table.model.CompositeIcon;
import veltavel.global.files.FileUtil;
import veltavel.global.localization.Localization;

/**
 * The map window's jobs against the library stand-in server (a child java process over a scratch
 * copy of its data folder), logged in as its sample teacher. A helper thread answers every dialog
 * with Yes where it offers one and records its message.
 */
public class GUILanmeTixTest {

    private static GUILanmeTix gui;
    private static LanmeTixController controller;
    private static final List<String> shown = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void start() throws Exception {
        LibraryStandIn.start();
        DialogCloser.start(GUILanmeTixTest::answer);
        removeLocal("1001", "1002", "1003", "harbour-copy", "stalled");
        gui = LibraryStandIn.openMapWindow();
        controller = gui.getClient();
    }

    @AfterClass
    public static void stop() {
        removeLocal("1001", "1002", "1003", "harbour-copy", "stalled");
        LibraryStandIn.stop();
    }

    @Before
    public void listTheLibrary() {
        filtered(0, "", 0, false);
        controller.refreshOnlineTemplates();
    }

    @Test
    public void listsAndSearchesTheLibrary() {
        int volcano = onlineRow("Volcano Island");
        CompositeIcon tags = (CompositeIcon) gui.getRightTable().getModel().getValueAt(volcano, 0);
        assertEquals(2, tags.numIcons());
        assertEquals(tags.getIcon(0).getIconWidth() + tags.getIcon(1).getIconWidth(), tags.getIconWidth());
        assertTrue(onlineRow("Number Garden") >= 0 && onlineRow("Old Harbour Town") >= 0);
        gui.searchField.setText("HARB");
        gui.pnlMain_keyReleased(null);
        assertEquals(1, gui.getRightTable().getRowCount());
        assertEquals("Old Harbour Town", gui.getRightTable().getValueAt(0, 1));
    }

    @Test
    public void searchFilterBranches() {
        int all = gui.getRightTable().getModel().getRowCount();
        assertEquals(all, filtered(1, "sample TEACHER", 0, false));
        assertEquals(0, filtered(1, "nobody", 0, false));
        assertEquals(1, filtered(2, "1002", 0, false));
        // Type index 5 is tag key 4, which only the volcano carries.
        assertEquals(1, filtered(0, "", 5, false));
        assertEquals("Volcano Island", gui.getRightTable().getValueAt(0, 1));
        assertEquals(all, filtered(0, "", 0, true));
        CredentialStore.getInstance().setCredentials("someone", "library", false);
        assertEquals(0, filtered(0, "", 0, true));
        CredentialStore.getInstance().setCredentials("teacher", "library", false);
        // Every column of a row reaches the filter, however few rows there are.
        List maps = gui.getRightTable().getMapModel().getMaps();
        maps.subList(1, maps.size()).clear();
        gui.getRightTable().getMapModel().fireTableDataChanged();
        assertEquals(0, filtered(0, "no such name", 0, false));
    }

    @Test
    public void downloadsATemplateIntoTheLeftTable() throws Exception {
        download("Volcano Island");
        assertTrue(new File(LauncherPaths.getInstance().localWorldsDir, "1001/EduMapInfo.ini").exists());
        assertEquals("Volcano Island", localMap("1001").getName(Localization.getInstance().getCurrentLanguage().getCode()));
    }

    @Test
    public void refusesATemplateAlreadyInTheQueue() throws Exception {
        ServerSocket stalled = new ServerSocket(0);
        HashMap names = new HashMap();
        names.put("en_US", "Stalled");
        ArrayList languages = new ArrayList();
        languages.add("en_US");
        MapMetadata map = new BundledMapMetadata("stalled", "", "1", 0, names, languages, new HashMap(), 0, "", true, "", "",
                "", "http://127.0.0.1:" + stalled.getLocalPort() + "/stalled.zip", "", "", null, null, "", "", "", "");
        shown.clear();
        controller.queueMap(map);
        controller.queueMap(map);
        assertTrue(shown.toString(), shown.toString().contains(Localization.getInstance().translate("This map is already in queue")));
        stalled.close();
        waitForTransfers();
    }

    @Test
    public void uploadsALocalTemplate() throws Exception {
        download("Number Garden");
        int before = count("Number Garden");
        assertTrue(gui.getLeftTable().selectByName("1002"));
        gui.btnUploadMap_actionPerformed(null);
        waitForTransfers();
        assertEquals(before + 1, count("Number Garden"));
    }

    @Test
    public void exportsAndImportsAZip() throws Exception {
        download("Old Harbour Town");
        assertTrue(gui.getLeftTable().selectByName("1003"));
        File zip = new File(Files.createTempDirectory("export").toFile(), "harbour-copy.zip");
        assertTrue(gui.exportTemplate(zip));
        assertTrue(gui.importTemplate(zip));
        assertEquals("Old Harbour Town", localMap("harbour-copy").getName("en_US"));
    }

    @Test
    public void deletesATemplate() throws Exception {
        download("Number Garden");
        assertTrue(gui.getLeftTable().selectByName("1002"));
        gui.deleteSelectedTemplate();
        assertFalse(new File(LauncherPaths.getInstance().localWorldsDir, "1002").exists());
        assertEquals(null, localMap("1002"));
    }

    @Test
    public void clipboardTextQueuesTheTemplate() throws Exception {
        removeLocal("1003");
        controller.refreshLeftTable();
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("clipbridge_eduworldtemplatedownload=1003"), null);
        for (int i = 0; i < 200 && localMap("1003") == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("Old Harbour Town", localMap("1003").getName("en_US"));
    }

    private static void answer(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JOptionPane) {
                shown.add(String.valueOf(((JOptionPane) child).getMessage()));
            }
            if (child instanceof AbstractButton && Localization.getInstance().translate("Yes").equals(((AbstractButton) child).getText())) {
                ((AbstractButton) child).doClick();
                return;
            }
            if (child instanceof Container) {
                answer((Container) child);
            }
        }
    }

    /** Downloads the library template of that name through the download button. */
    private static void download(String name) throws Exception {
        controller.onTableSelection("jxtableRight", onlineRow(name));
        gui.selectTemplateRemoteButtonActionPerformed(null);
        waitForTransfers();
    }

    private static void waitForTransfers() throws Exception {
        for (int i = 0; i < 300 && (controller.getCurrentDownload() != null || !controller.getDownloadQueue().isEmpty()); i++) {
            Thread.sleep(100);
        }
        assertEquals(null, controller.getCurrentDownload());
    }

    private static int filtered(int searchBy, String text, int tagType, boolean myMaps) {
        gui.searchByCombo.setSelectedIndex(searchBy);
        gui.tagTypeCombo.setSelectedIndex(tagType);
        gui.myMapsCheckBox.setSelected(myMaps);
        gui.searchField.setText(text);
        gui.pnlMain_keyReleased(null);
        return gui.getRightTable().getRowCount();
    }

    private static int onlineRow(String name) {
        List maps = gui.getRightTable().getMapModel().getMaps();
        for (int i = 0; i < maps.size(); i++) {
            if (((MapMetadata) maps.get(i)).getName("en_US").equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static int count(String name) {
        int n = 0;
        for (Object map : gui.getRightTable().getMapModel().getMaps()) {
            n += ((MapMetadata) map).getName("en_US").equals(name) ? 1 : 0;
        }
        return n;
    }

    private static MapMetadata localMap(String id) {
        for (Object map : gui.getLeftTable().getMapModel().getMaps()) {
            if (((MapMetadata) map).getUniqueId().equals(id)) {
                return (MapMetadata) map;
            }
        }
        return null;
    }

    private static void removeLocal(String... ids) {
        for (String id : ids) {
            FileUtil.deleteDirectory(new File(LauncherPaths.getInstance().localWorldsDir, id).getPath());
        }
    }
}
