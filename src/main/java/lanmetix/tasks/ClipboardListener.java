/*
 * Watches the system clipboard on a low-priority thread for a template download request and queues
 * the matching map. On each pass, run asks readClipboard for a node id. A non-empty id makes
 * readTemplates load the server's single-template XML export, and the first parsed map goes to the
 * owner's queueMap on the Swing thread only when its unique id equals the copied id. The clipboard
 * is then overwritten with an EmptyTransferable so the same request is not seen again. setOwner
 * must be called before an id arrives, because run reads owner for both the status label and the
 * queue.
 */
package lanmetix.tasks;

import GUI.WorldDownloadListenerGUI;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import lanmetix.config.LauncherPaths;
import lanmetix.lanmetix.LanmeTixController;
import lanmetix.info.BundledMapMetadata;
import lanmetix.table.filter.DialogUtils;

public final class ClipboardListener extends Thread {

	private LanmeTixController owner;
	/**
	 * Cleared by another thread to stop run, or by run itself after an error; volatile so the loop
	 * sees the change on its next pass, after the current sleep.
	 */
	public volatile boolean listening;

	public ClipboardListener(WorldDownloadListenerGUI owner) {
		this.listening = true;
		this.setPriority(Thread.MIN_PRIORITY);
		// Wipes whatever was copied before the listener existed, so an old download request is not
		// acted on at start.
		this.clearClipboard();
	}

	@Override
	public final void run() {
		while (this.listening) {
			try {
				final long now = System.currentTimeMillis();
				String clipboard;
				if (!(clipboard = readClipboard()).isEmpty()) {
					try {
						SwingUtilities.invokeLater(() -> owner.downloadListener.titleLabel
								.setText(veltavel.global.localization.Localization
										.getInstance().translate(
												"startingDownload")));
						// Fetches the export for just this node id; any failure goes to the inner
						// catch, which shows it and still clears the clipboard.
						ArrayList maps = readTemplates(LauncherPaths.getInstance().hostingUrl + "/worlds/exportDataSingle?nodeid="
								+ clipboard);
						BundledMapMetadata bundledMapMetadata = maps.isEmpty() ? null
								: (BundledMapMetadata) maps.get(0);
						if (bundledMapMetadata != null
								&& bundledMapMetadata.getUniqueId().equals(
										clipboard)) {
							// invokeAndWait blocks this thread until queueMap has run on the Swing
							// thread, so the clipboard is cleared only after the map is queued.
							SwingUtilities.invokeAndWait(() -> owner.queueMap(bundledMapMetadata));
						}
					} catch (Exception exception) {
						DialogUtils
								.showErrorWithCause(
										"",
										exception.getMessage(),
										clipboard, exception);
					}
					// Cleared after success and failure alike; otherwise the next pass would read
					// the same id and fetch it again.
					this.clearClipboard();
				}
				// Sleeps to the next multiple of 100 ms on the wall clock, e.g. now = 1234 gives
				// 1234 % 100 = 34, a 66 ms sleep, and a wake near 1300.
				Thread.sleep(100L - now % 100L);
			} catch (Exception exception) {
				// Any failure outside the per-request catch, an interrupt during sleep included,
				// ends listening for good after one notice.
				DialogUtils
						.showMessage("Notice", "Listening caused an error");
				this.clearClipboard();
				exception.printStackTrace();
				this.listening = false;
			}
		}
	}

	// Reads every template node of a library XML document, such as the single-template export
	public static ArrayList readTemplates(String address) throws Exception {
						// Builds one BundledMapMetadata per "node" element, so the list is empty
						// when the document has none; parse and network errors propagate to the
						// caller.
						DocumentBuilderFactory documentBuilderFactory = null;
						DocumentBuilder documentBuilder = null;
						Document document = null;
						documentBuilderFactory = DocumentBuilderFactory.newInstance();
						// the downloaded XML must not resolve external entities
						documentBuilderFactory.setFeature(
								"http://xml.org/sax/features/external-general-entities", false);
						documentBuilderFactory.setFeature(
								"http://xml.org/sax/features/external-parameter-entities", false);
						documentBuilderFactory.setFeature(
								"http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						documentBuilderFactory.setExpandEntityReferences(false);
						documentBuilder = documentBuilderFactory.newDocumentBuilder();
						NodeList nodeList = null;
						(document = documentBuilder
								.parse(address)).getDocumentElement()
								.normalize();

						ArrayList maps = new ArrayList();
						BundledMapMetadata bundledMapMetadata = null;
						nodeList = document.getElementsByTagName("node");
						for (int n = 0; n < nodeList.getLength(); n++) {
							final Node item;
							if ((item = nodeList.item(n)).getNodeType() == Node.ELEMENT_NODE) {
								final Element ele = (Element) item;
								final String nid = getTagText(ele, "id");
								final String title = getTagText(ele,
										"title");
								final String desc = getTagText(ele,
										"description");
								final String authors = getTagText(ele,
										"authors");
								final String size = getTagText(ele,
										"size");
								final String authorUsername = getTagText(
										ele, "username");
								final String eduversion = getTagText(
										ele, "eduversion");
								final String mapvers = getTagText(ele,
										"worldversion");
								final String lastupdate = getTagText(ele,
										"updated");
								final String worldinfourl = LauncherPaths.getInstance().hostingUrl
										+ getTagText(ele, "path");
								final String urlpref = getTagText(ele,
										"download_url_prefix");
								String filedown = getTagText(ele,
										"download");
								// With a prefix the link becomes prefix + download + "&nid=" + id,
								// e.g. "get?f=" and "a.zip" with id 42 give "get?f=a.zip&nid=42";
								// without one the bare download value stays.
								if (!urlpref.isEmpty()) {
									filedown = (new StringBuilder())
											.append(
													getTagText(ele,
															"download_url_prefix")).append(
											getTagText(ele,
													"download")).append("&nid=")
											.append(nid).toString();
								}
								String extfiledown = getTagText(ele,
										"externaldownloadlink");
								final String additionalMods = getTagText(
										ele, "requiredmcedumods");
								final String summary = getTagText(ele,
										"summary");
								final String additionalMaterial = getTagText(
										ele, "additionalmaterial");
								final String screenshots = getTagText(ele,
										"screenshots");
								final ArrayList<String> languages = new ArrayList<String>();
								languages.add("en_US");
								final HashMap<String, String> names = new HashMap<String, String>();
								names.put("en_US", title);
								final HashMap<String, String> descriptions = new HashMap<String, String>();
								descriptions.put("en_US", desc);
								// Each quoted value after href= or src= is pulled out; an empty
								// field gives an empty array, and a value with no closing quote
								// gives null.
								final String[] additionalMat = splitQuoted(
										additionalMaterial, "href\\=");
								final String[] screenshotArray = splitQuoted(
										screenshots, "src\\=");
								// an external download link takes precedence
								if (extfiledown == null
										|| extfiledown.equals("")) {
									extfiledown = filedown;
								}
								final String subjectcategory = getTagText(
										ele, "subjectcategory");
								// "Math,Algebra" gives subject "Math" and category "Algebra";
								// without a comma the whole value is the subject and the category
								// is "".
								final String subject = subjectcategory
										.split("\\,")[0];
								final String category = subjectcategory
										.contains(",") ? subjectcategory.split("\\,", -1)[1] : "";
								bundledMapMetadata = new BundledMapMetadata(
										nid, authors, size, 0, names,
										languages, descriptions, 0,
										authorUsername, false,
										mapvers, eduversion,
										lastupdate, extfiledown,
										worldinfourl,
										additionalMods, additionalMat,
										screenshotArray, summary,
										title, subject, category);
								// Tags arrive comma-separated; "a, ,b" adds "a" and "b", trimming
								// spaces and skipping blanks.
								for (String tag : getTagText(ele, "tags").split(",")) {
									if (!tag.trim().isEmpty()) {
										bundledMapMetadata.getTags().add(tag.trim());
									}
								}
								maps.add(bundledMapMetadata);
							}
						}
		return maps;
	}

	// Returns the node id from clipboard text of the form "clipbridge_eduworldtemplatedownload=<id>"
	private static String readClipboard() {
		Transferable transferable = Toolkit.getDefaultToolkit()
				.getSystemClipboard().getContents(null);
		String data = null;
		try {
			if (transferable != null
					&& transferable
							.isDataFlavorSupported(DataFlavor.stringFlavor)
					&& (data = (String) transferable
							.getTransferData(DataFlavor.stringFlavor))
							.startsWith("clipbridge_eduworldtemplatedownload")) {
				// Keeps only the text between the first and second "=", so "...download=42" yields
				// "42"; a request with nothing after "=" throws ArrayIndexOutOfBoundsException,
				// which the catch turns into "".
				data = data.split("\\=")[1];
				return data;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public final void setOwner(LanmeTixController owner) {
		this.owner = owner;
	}

	private void clearClipboard() {
		try {
			// An EmptyTransferable offers no string flavor, so readClipboard returns "" until the
			// user copies something else.
			Toolkit.getDefaultToolkit().getSystemClipboard()
					.setContents(new EmptyTransferable(this), null);
		} catch (IllegalStateException illegalstateexception) {
			// setContents throws IllegalStateException while the clipboard is unavailable; the old
			// contents then stay in place.
			return;
		}
	}

	/**
	 * Returns the quoted value after each match, e.g. text <a href="x.pdf"> split on href\= gives
	 * ["x.pdf"]. The first character of each piece is dropped as the opening quote, and reading
	 * stops at the next quote. No match gives an empty array, and an unclosed quote makes
	 * substring throw, so null is returned.
	 */
	private static String[] splitQuoted(String text, String split) {
		try {
			final String[] parts;
			String[] values = new String[(parts = text.split(split)).length - 1];
			if (parts.length > 1) {
				for (int i = 1; i < parts.length; i++) {
					values[i - 1] = parts[i].substring(1,
							parts[i].indexOf("\"", 1));
				}
			}

			return values;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	/**
	 * Text of the first descendant with that name; a missing element makes item(0) null, and the
	 * resulting exception is logged and turned into "".
	 */
	private static String getTagText(Element ele, String tag) {
		try {
			return ele.getElementsByTagName(tag).item(0).getTextContent();
		} catch (Exception e) {
			System.out.println("Problem parsing XML data: " + tag
					+ ", returning empty...");
			return "";
		}
	}
}
