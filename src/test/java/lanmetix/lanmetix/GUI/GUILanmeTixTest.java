/*
 * Drives the map window end to end against the library server that LibraryStandIn starts, logged
 * in as its teacher. Class setup starts the server, installs answer as the DialogCloser handler,
 * clears the local template folders these tests create and opens the window. Before each test,
 * filtered resets the search fields and the controller reloads the online list, so every test
 * starts from the full right table. Tests act only through clicks and field edits on the event
 * thread, then poll the controller's download state or the tables until the work ends. The static
 * fields are shared by the JUnit thread, the dialog thread and the event thread.
 */
package lanmetix.lanmetix.GUI;

import static lanmetix.lanmetix.GUI.LibraryStandIn.button;
import static lanmetix.lanmetix.GUI.LibraryStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import lanmetix.config.CredentialStore;
import lanmetix.config.LauncherPaths;
import lanmetix.info.FileMapMetadata;
import lanmetix.info.MapMetadata;
import lanmetix.lanmetix.LanmeTixController;
import lanmetix.table.model.CompositeIcon;
import lanmetix.table.model.MapTable;
import veltavel.global.files.FileUtil;
import veltavel.global.localization.Localization;

/**
 * The map window's jobs against the library stand-in server (a child java process over a scratch
 * copy of its data folder), logged in as its sample teacher, through its buttons and fields. A
 * helper thread answers every dialog with Yes where it offers one, approves a file chooser with
 * the file the test chose, and records each message.
 */
public class GUILanmeTixTest {

    /**
     * Scratch folder the server serves from; tests write into its templates directory and read
     * uploads and updates back from it.
     */
    private static File data;
    private static GUILanmeTix gui;
    private static LanmeTixController controller;
    /**
     * File the next file chooser is approved with; volatile because the dialog thread reads it
     * while the test thread sets it.
     */
    private static volatile File chosen;
    /**
     * Filled by answer on the event thread and read by tests on their own thread, hence a
     * copy-on-write list; tests clear it just before the action whose messages they check.
     */
    private static final List<String> shown = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void start() throws Exception {
        data = LibraryStandIn.start();
        // Installed before the window opens, so a dialog raised during setup is already handled.
        DialogCloser.start(GUILanmeTixTest::answer);
        // Clears folders left by an earlier run, so downloads and imports of these ids start from
        // nothing.
        removeLocal("1001", "1002", "1003", "harbour-copy", "stalled");
        gui = LibraryStandIn.openMapWindow();
        controller = gui.getClient();
    }

    @AfterClass
    public static void stop() {
        // The same ids as in setup, removed so later runs do not find them.
        removeLocal("1001", "1002", "1003", "harbour-copy", "stalled");
        LibraryStandIn.stop();
    }

    @Before
    public void listTheLibrary() throws Exception {
        // Search by index 0, empty text, tag type 0 and My maps off: the state in which
        // searchFilterBranches takes the row count as all rows.
        filtered(0, "", 0, false);
        // Reloads the online list, because a test may have trimmed the model or added maps to it.
        controller.refreshOnlineTemplates();
    }

    @Test
    public void listsAndSearchesTheLibrary() throws Exception {
        int volcano = onlineRow("Volcano Island");
        // Column 0 holds the tags as one composite icon; the volcano has two, so the composite's
        // width must be the sum of both widths.
        CompositeIcon tags = (CompositeIcon) gui.getRightTable().getModel().getValueAt(volcano, 0);
        assertEquals(2, tags.numIcons());
        assertEquals(tags.getIcon(0).getIconWidth() + tags.getIcon(1).getIconWidth(), tags.getIconWidth());
        assertTrue(onlineRow("Number Garden") >= 0 && onlineRow("Old Harbour Town") >= 0);
        // The name search ignores case: HARB matches only Old Harbour Town, which becomes view row
        // 0.
        assertEquals(1, filtered(0, "HARB", 0, false));
        assertEquals("Old Harbour Town", gui.getRightTable().getValueAt(0, 1));
    }

    @Test
    public void searchFilterBranches() throws Exception {
        int all = gui.getRightTable().getModel().getRowCount();
        // Index 1 searches the author without regard to case; the assertion expects every row to
        // match.
        assertEquals(all, filtered(1, "sample TEACHER", 0, false));
        assertEquals(0, filtered(1, "nobody", 0, false));
        // Index 2 searches the id, so 1002 leaves a single row.
        assertEquals(1, filtered(2, "1002", 0, false));
        // Type index 5 is tag key 4, which only the volcano carries.
        assertEquals(1, filtered(0, "", 5, false));
        assertEquals("Volcano Island", gui.getRightTable().getValueAt(0, 1));
        // With My maps on, the result depends on the username held by CredentialStore: the teacher
        // keeps all rows, another user keeps none.
        assertEquals(all, filtered(0, "", 0, true));
        CredentialStore.getInstance().setCredentials("someone", "library", false);
        assertEquals(0, filtered(0, "", 0, true));
        // Restores the teacher login that later tests depend on.
        CredentialStore.getInstance().setCredentials("teacher", "library", false);
        // Every column of a row reaches the filter, however few rows there are.
        List maps = gui.getRightTable().getMapModel().getMaps();
        // Clearing the subList view removes all but the first map from the model's own list; the
        // next @Before reload brings them back.
        maps.subList(1, maps.size()).clear();
        gui.getRightTable().getMapModel().fireTableDataChanged();
        assertEquals(0, filtered(0, "no such name", 0, false));
    }

    @Test
    public void downloadsALargeTemplateIntoTheLeftTable() throws Exception {
        // Too large for the socket buffers: the answer to the length request is still being sent
        // while the body is asked for.
        try (FileOutputStream out = new FileOutputStream(new File(data, "templates/1001/big.dat"))) {
            // A 1 MiB buffer written 30 times: 30 << 20 = 31,457,280 bytes, the length asserted
            // once the download is done.
            byte[] random = new byte[1 << 20];
            for (int i = 0; i < 30; i++) {
                new Random().nextBytes(random);
                out.write(random);
            }
        }
        download("1001");
        assertEquals(30 << 20, new File(LauncherPaths.getInstance().localWorldsDir, "1001/big.dat").length());
        // Read in the language currently set in Localization, not en_US.
        assertEquals("Volcano Island", localMap("1001").getName(Localization.getInstance().getCurrentLanguage().getCode()));
    }

    @Test
    public void refusesATemplateAlreadyInTheQueueAndListsTheNextWithItsSize() throws Exception {
        // Port 0 takes a free port; connections wait in its backlog with no answer, so the first
        // download stalls while later ones queue.
        ServerSocket stalled = new ServerSocket(0);
        final MapMetadata map = LibraryStandIn.onlineMap("stalled", "http://127.0.0.1:" + stalled.getLocalPort() + "/stalled.zip");
        SwingUtilities.invokeAndWait(() -> {
            // The table model is changed on the event thread.
            gui.getRightTable().getMapModel().addMap(map);
            gui.getRightTable().getMapModel().refresh();
        });
        select(gui.getRightTable(), "stalled");
        shown.clear();
        click(gui.downloadTemplateButton);
        // The second click on the still-stalled selection must produce the already-in-queue
        // message.
        click(gui.downloadTemplateButton);
        assertTrue(shown.toString(), shown.toString().contains(Localization.getInstance().translate("This map is already in queue")));
        // Another one waits in the transfer table with its size: 1536 MB.
        final MapMetadata large = LibraryStandIn.onlineMap("large", "http://127.0.0.1:" + stalled.getLocalPort() + "/large.zip");
        // 1536L << 20 = 1,610,612,736 bytes; the size column shows it as 1536.
        large.setSize(1536L << 20);
        SwingUtilities.invokeAndWait(() -> gui.getRightTable().getMapModel().addMap(large));
        select(gui.getRightTable(), "large");
        click(gui.downloadTemplateButton);
        // Opens the traffic window, whose transfer table is read next.
        click(button(gui, LanmeTixTrafficListener.class));
        assertEquals("1536", gui.getTraffic().getTransferTable().getTransferModel().getValueAt(0, 2));
        // Closing the socket ends the unanswered connections, so the queue can drain before the
        // next test.
        stalled.close();
        waitForTransfers();
    }

    @Test
    public void aTemplateMadeHereIsUploadedListedAndUpdated() throws Exception {
        // A saved world named Castle for the create form's saved-worlds combo to pick.
        File save = new File(LauncherPaths.getInstance().savedWorldsDir, "Castle");
        save.mkdirs();
        Files.write(new File(save, "level.dat").toPath(), new byte[] {1});
        // The PNG that answer hands to the screenshot file chooser.
        chosen = File.createTempFile("shot", ".png");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", chosen);
        shown.clear();
        click(button(gui, LanmeTixCreateWorldTemplateListener.class));
        // The form opens asynchronously, so frame polls until it is visible.
        final GUICreateWorldTemplate form = (GUICreateWorldTemplate) LibraryStandIn.frame(GUICreateWorldTemplate.class);
        SwingUtilities.invokeAndWait(() -> {
            form.savedWorldsCombo.setSelectedItem("Castle");
            form.nameField.setText("Castle Template");
            form.authorField.setText("Sample Teacher");
            form.descriptionArea.setText("A castle on a hill.");
            // The first two tag combos get indices 3 and 6 and the third is left alone; the EduTAC
            // check below expects tags 2, 5 and -1.
            List<JComboBox> tags = tagCombos(form.getContentPane(), new ArrayList<JComboBox>());
            tags.get(0).setSelectedIndex(3);
            tags.get(1).setSelectedIndex(6);
        });
        // Details → next, add a screenshot → next, create.
        for (Class<?> step : new Class<?>[] {CreateWorldTemplateNextInfoListener.class, CreateWorldTemplateAddScreenshotListener.class,
                CreateWorldTemplateNextMaterialListener.class, CreateWorldTemplateCreateTemplateListener.class}) {
            click(button(form, step));
        }
        MapMetadata made = null;
        // The new template is selected once it is made (another may be selected until then).
        for (int i = 0; i < 100 && (made == null || form.isVisible() || !"Castle Template".equals(made.getName("en_US"))); i++) {
            Thread.sleep(100);
            made = gui.getLeftTable().getSelectedEntry();
        }
        assertEquals("Castle Template", made.getName("en_US"));
        // The template's folder is named after its generated unique id.
        File folder = new File(LauncherPaths.getInstance().localWorldsDir, made.getUniqueId());
        assertTrue(new File(folder, "level.dat").exists());
        assertTrue(new File(((FileMapMetadata) made).getScreenshotDir(), "Screenshot1.png").exists());
        String info = folder.getPath() + "/EduMapInfo.ini";
        assertEquals("teacher", FileUtil.readProperty(info, "authorUsername"));
        // No extra mods were chosen, so the property is expected to be written empty.
        assertEquals("", FileUtil.readProperty(info, "additionalrequiredmods"));
        HashSet<String> tags = new HashSet<String>();
        for (int i = 1; i <= 3; i++) {
            tags.add(FileUtil.readProperty(folder.getPath() + "/EduTAC.ini", "tag" + i));
        }
        assertEquals(new HashSet<String>(Arrays.asList("2", "5", "-1")), tags);

        // Uploaded, it is listed with the others (its empty subject and category included).
        click(button(gui, LanmeTixUploadMapListener.class));
        waitForTransfers();
        for (String name : new String[] {"Castle Template", "Volcano Island", "Number Garden", "Old Harbour Town"}) {
            assertTrue(name, onlineRow(name) >= 0);
        }
        // Changed here and updated, the library's copy is replaced.
        Files.write(new File(folder, "changed.txt").toPath(), "second version".getBytes());
        click(button(gui, LanmeTixUpdateMapListener.class));
        waitForTransfers();
        // Fails, listing the recorded messages, if the update reported an upload failure.
        assertFalse(shown.toString(), shown.toString().contains("UPLOAD_FAILED"));
        // The server keeps the replaced file under templates/<id> in its data folder.
        File copy = new File(data, "templates/" + made.getUniqueId() + "/changed.txt");
        assertEquals("second version", new String(Files.readAllBytes(copy.toPath())));
        // Removes the local copy and the saved world, so later tables do not list them.
        FileUtil.deleteDirectory(folder.getPath());
        FileUtil.deleteDirectory(save.getPath());
    }

    @Test
    public void exportsAndImportsAZip() throws Exception {
        download("1003");
        select(gui.getLeftTable(), "1003");
        chosen = new File(Files.createTempDirectory("export").toFile(), "harbour-copy.zip");
        // Export writes the zip to chosen through the approved file chooser; import then reads the
        // same file back.
        click(button(gui, LanmeTixExportLocalRelay.class));
        assertTrue(chosen.length() > 0);
        click(button(gui, LanmeTixImportLocalRelay.class));
        // The imported template takes the zip's base name, harbour-copy, as its id.
        assertEquals("Old Harbour Town", localMap("harbour-copy").getName("en_US"));
    }

    @Test
    public void deletesATemplate() throws Exception {
        download("1002");
        select(gui.getLeftTable(), "1002");
        // Any confirmation is answered Yes by answer, so the folder is expected gone once the
        // click returns.
        click(gui.deleteWorldButton);
        assertFalse(new File(LauncherPaths.getInstance().localWorldsDir, "1002").exists());
        assertEquals(null, localMap("1002"));
    }

    @Test
    public void clipboardTextQueuesTheTemplate() throws Exception {
        // Removed first, so the poll below can only succeed through the clipboard-triggered
        // download.
        removeLocal("1003");
        controller.refreshLeftTable();
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("clipbridge_eduworldtemplatedownload=1003"), null);
        // Up to 200 polls of 100 ms, about 20 s.
        for (int i = 0; i < 200 && localMap("1003") == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("Old Harbour Town", localMap("1003").getName("en_US"));
    }

    /**
     * Walks a dialog's components depth first on the event thread, before DialogCloser disposes
     * it. A file chooser is approved with chosen; option-pane messages and editor-pane text are
     * recorded; the first button reading the translated Yes is clicked. A return only stops
     * scanning the current container, so a parent's loop carries on.
     */
    private static void answer(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JFileChooser) {
                ((JFileChooser) child).setSelectedFile(chosen);
                ((JFileChooser) child).approveSelection();
                return;
            }
            if (child instanceof JOptionPane) {
                shown.add(String.valueOf(((JOptionPane) child).getMessage()));
            }
            if (child instanceof JEditorPane) {
                shown.add(((JEditorPane) child).getText());
            }
            if (child instanceof AbstractButton && Localization.getInstance().translate("Yes").equals(((AbstractButton) child).getText())) {
                ((AbstractButton) child).doClick();
                return;
            }
            // Option and editor panes are containers too, so their children are scanned after
            // recording.
            if (child instanceof Container) {
                answer((Container) child);
            }
        }
    }

    /** Downloads the library template with this id through the download button. */
    private static void download(String id) throws Exception {
        select(gui.getRightTable(), id);
        click(gui.downloadTemplateButton);
        waitForTransfers();
    }

    /** Selects the row of the template with this id, as a click on it does. */
    private static void select(final MapTable table, final String id) throws Exception {
        // The assertion fails early if no row with this id exists.
        SwingUtilities.invokeAndWait(() -> table.selectByName(id));
        assertEquals(id, table.getSelectedEntry().getUniqueId());
    }

    private static void waitForTransfers() throws Exception {
        // Up to 300 polls of 100 ms, about 30 s, until no download is current and the queue is
        // empty; the assertion fails if one is still running.
        for (int i = 0; i < 300 && (controller.getCurrentDownload() != null || !controller.getDownloadQueue().isEmpty()); i++) {
            Thread.sleep(100);
        }
        assertEquals(null, controller.getCurrentDownload());
    }

    /** Sets the search fields and types the last letter of the text; returns the rows shown. */
    private static int filtered(int searchBy, String text, int tagType, boolean myMaps) throws Exception {
        // One event-thread task sets every field and sends the key, so the count read afterwards
        // already reflects the filter.
        SwingUtilities.invokeAndWait(() -> {
            gui.searchByCombo.setSelectedIndex(searchBy);
            gui.tagTypeCombo.setSelectedIndex(tagType);
            // Clicked only when the state differs, so its listener runs as on a real toggle.
            if (gui.myMapsCheckBox.isSelected() != myMaps) {
                gui.myMapsCheckBox.doClick();
            }
            gui.searchField.setText(text);
            // The filter runs on the key release, as when a user types, not on setText.
            gui.searchField.dispatchEvent(new KeyEvent(gui.searchField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
        });
        // The view's row count after filtering, unlike the model count that searchFilterBranches
        // takes as all rows.
        return gui.getRightTable().getRowCount();
    }

    /**
     * Model index by en_US name, or -1; model order, so once filtered it is not a view row.
     */
    private static int onlineRow(String name) {
        List maps = gui.getRightTable().getMapModel().getMaps();
        for (int i = 0; i < maps.size(); i++) {
            if (((MapMetadata) maps.get(i)).getName("en_US").equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Null when the left table lists no template with this id.
     */
    private static MapMetadata localMap(String id) {
        for (Object map : gui.getLeftTable().getMapModel().getMaps()) {
            if (((MapMetadata) map).getUniqueId().equals(id)) {
                return (MapMetadata) map;
            }
        }
        return null;
    }

    /** The three tag combos: none and the twelve tags each. */
    private static List<JComboBox> tagCombos(Container c, List<JComboBox> found) {
        for (Component child : c.getComponents()) {
            // Thirteen items mark a tag combo; any other combo is searched into like any
            // container.
            if (child instanceof JComboBox && ((JComboBox) child).getItemCount() == 13) {
                found.add((JComboBox) child);
            } else if (child instanceof Container) {
                tagCombos((Container) child, found);
            }
        }
        return found;
    }

    private static void removeLocal(String... ids) {
        for (String id : ids) {
            FileUtil.deleteDirectory(new File(LauncherPaths.getInstance().localWorldsDir, id).getPath());
        }
    }
}
