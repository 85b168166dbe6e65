/*
 * Downloads a map archive, unpacks it into the local worlds folder and records its metadata, all
 * as one queued task. run streams the URL into destination while publishing percent. unzip then
 * extracts the archive into a sibling folder named after it and deletes the archive, and that
 * folder is moved into the worlds folder, replacing any world of the same name. Metadata from the
 * BundledMapMetadata given at construction is written into the new folder, and the task ends by
 * setting progress 103 and asking the owner to process its queue.
 */
package lanmetix.tasks;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lanmetix.config.LauncherPaths;
import lanmetix.lanmetix.LanmeTixController;
import lanmetix.lanmetix.GUI.GUILanmeTix;
import lanmetix.info.BundledMapMetadata;
import lanmetix.info.FileMapMetadata;
import lanmetix.info.MapMetadata;
import lanmetix.table.filter.DialogUtils;
import veltavel.global.files.FileUtil;

public final class MapDownloadTask extends ProgressTask {

	private URL url;
	private String destination;
	/**
	 * Doubles, so the ratio below is not truncated by integer division.
	 */
	private double totalBytes = 0.0D;
	private double downloadedBytes = 0.0D;
	/**
	 * Set by unzip to the archive path without its extension; run reads it afterwards to find the
	 * extracted world.
	 */
	private String extractDir;
	private GUILanmeTix gui;
	private LanmeTixController owner;

	public MapDownloadTask(String url, String destination,
			MapMetadata map, GUILanmeTix gui, LanmeTixController owner,
			String nodeId) throws MalformedURLException {
		// The node id becomes the thread's name through ProgressTask.
		super(true, gui, nodeId);
		try {
			this.url = new URL(url);
		} catch (MalformedURLException e) {
			throw new MalformedURLException(e.getMessage());
		}
		this.destination = destination;
		this.gui = gui;
		this.map = map;
		this.owner = owner;
		setMap(map);
	}

	@Override
	public final void run() {
		try {
			byte data[] = new byte[512];
			// Stage codes are set in order: 101 here before the download, 102 when unzip starts,
			// 103 after everything.
			setProgress(101);
			File target = new File((new File(destination)).getParent());
			if (!target.exists()) {
				target.mkdirs();
			}
			// getContentLength returns -1 when the server sends no length, and the loop below then
			// reports 0 percent throughout.
			totalBytes = url.openConnection().getContentLength();
			InputStream inputStream = url.openStream();
			int bytesRead = 0;
			System.out.flush();
			FileOutputStream fileoutputstream = new FileOutputStream(destination);
			percent = 0.0;
			downloadedBytes = 0.0;
			while ((bytesRead = inputStream.read(data)) != -1) {
				downloadedBytes += bytesRead;
				fileoutputstream.write(data, 0, bytesRead);
				// e.g. 256 of 1024 bytes gives 0.25, scaled below to 25.0 for the GUI.
				percent = totalBytes > 0 ? downloadedBytes / totalBytes : 0.0;
				percent *= 100.0;
				gui.updateProgress("MAP");
			}
			System.out.println((new StringBuilder()).append("FINISHED DOWNLOADING TO: ").append(destination).toString());
			inputStream.close();
			fileoutputstream.close();
		} catch (MalformedURLException malformedurlexception) {
			// Download failures are reported but do not return, so the unzip step and processQueue
			// below still run.
			DialogUtils.showError("",
					"Problem downloading map from internet. Skipping map download.",
					malformedurlexception.toString());
			malformedurlexception.printStackTrace();
		} catch (IOException ioexception) {
			DialogUtils.showError("",
					"Problem downloading map from internet. Skipping map download.",
					ioexception.toString());
			ioexception.printStackTrace();
		}

		try {
			unzip(destination);
			// extractDir is known only after unzip, so this order is required.
			final File worldPath = new File(extractDir);
			final LauncherPaths paths = LauncherPaths.getInstance();
			// The world keeps the extracted folder's name, so ".../abc.zip" lands in
			// localWorldsDir/abc.
			final File worldDest = new File(
					new File(paths.localWorldsDir.getPath()),
					worldPath.getName());
			final File destFolder;
			if (!(destFolder = worldDest).exists()) {
			} else {
				// An existing world of the same name is deleted first so its stale files do not
				// mix with the new copy.
				FileUtil.deleteDirectory(destFolder.getAbsolutePath());
			}

			FileUtil.copyDirectory(worldPath.getAbsolutePath(),
					worldDest.getAbsolutePath());
			// The extraction folder is removed once copied, leaving only the copy in the worlds
			// folder.
			FileUtil.deleteDirectory(worldPath.getAbsolutePath());
			// a zip holding a single top-level folder is flattened into the world folder
			final File[] listFiles;
			if ((listFiles = destFolder.listFiles()).length == 1
					&& listFiles[0].isDirectory()) {
				// e.g. an entry "MyWorld/level.dat" first lands at abc/MyWorld/level.dat and ends
				// as abc/level.dat.
				FileUtil.copyDirectory(listFiles[0].getAbsolutePath(),
						destFolder.getAbsolutePath());
				try {
					FileUtil.deleteDirectory(listFiles[0].getAbsolutePath());
					listFiles[0].delete();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			final FileMapMetadata map = new FileMapMetadata(destFolder);
			// The task's map must be a BundledMapMetadata; only IOException is caught below, so a
			// ClassCastException would end the thread before processQueue.
			BundledMapMetadata bundledMap = (BundledMapMetadata) getMap();
			// The name and description are read in en_US, and the folder's language is set to
			// "en".
			map.update(bundledMap.getAuthor(),
					bundledMap.getAuthorUsername(),
					bundledMap.getName("en_US"), "en",
					bundledMap.getDescription("en_US"),
					bundledMap.getMapVersion(), bundledMap.getEduVersion(),
					bundledMap.getScreenshotAmount(),
					bundledMap.getCreationDate(),
					bundledMap.getWorldInfoUrl(),
					bundledMap.getScreenshots(),
					bundledMap.getThumbnails(), bundledMap.getTitle(),
					bundledMap.getAgeLevel(), bundledMap.getRequiredMods(),
					bundledMap.getAdditionalRequiredMods(),
					bundledMap.getOptionalMods(),
					bundledMap.getSummary(), bundledMap.getSubject(),
					bundledMap.getCategory());
			map.save();
			map.saveTags((String[]) bundledMap.getTags().toArray(
					new String[bundledMap.getTags().size()]));
			owner.refreshLeftTable();
		} catch (IOException iOException) {
			DialogUtils.showError("", "Error unzipping world file.",
					iOException.getMessage());
			iOException.printStackTrace();
		}

		setProgress(103);
		// Reached after success or failure alike, so the owner can start the next queued download.
		owner.processQueue();
	}

	/**
	 * Extracts every entry into a folder named after destination minus its last four characters,
	 * e.g. "/tmp/abc.zip" to "/tmp/abc", then deletes the archive; it returns true or throws.
	 */
	private boolean unzip(String destination) throws IOException {
		setProgress(102);
		File file = new File(destination);
		// strips the ".zip" extension
		String target = destination.substring(0, destination.length() - 4);
		extractDir = target;
		File targetFolder;
		(targetFolder = new File(target)).mkdir();

		ZipFile zipFile = new ZipFile(file);

		Enumeration enumeration = zipFile.entries();
		while (enumeration.hasMoreElements()) {
			ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
			File destFile = new File(target, zipEntry.getName());
			// Rejects entries whose resolved path leaves the target, such as "../x.txt"; the
			// archive is closed before the exception.
			if (!isInsideFolder(targetFolder, destFile)) {
				zipFile.close();
				throw new IOException("Zip entry is outside of the target folder: "
						+ zipEntry.getName());
			}
			// Parents are created for every entry, so a file whose directory entry is absent or
			// comes later still has a folder to be written to.
			destFile.getParentFile().mkdirs();

			if (!zipEntry.isDirectory()) {
				BufferedInputStream bufferedinputstream = new BufferedInputStream(
						zipFile.getInputStream(zipEntry));
				byte buffer[] = new byte[1024];
				int count = 0;
				BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(
						new FileOutputStream(destFile), 1024);
				while ((count = bufferedinputstream.read(buffer, 0, 1024)) != -1) {
					bufferedoutputstream.write(buffer, 0, count);
				}
				bufferedoutputstream.flush();
				bufferedoutputstream.close();
				bufferedinputstream.close();
			}
		}
		zipFile.close();

		try {
			file.delete();
		} catch (Exception exception) {
			System.out.println((new StringBuilder()).append("Error deleting map zip file: ").append(enumeration).toString());
			exception.printStackTrace();
		}

		return true;
	}

	/**
	 * Compares canonical paths, so ".." and links are resolved first; the added separator keeps
	 * "/w/abcd/f" from counting as inside "/w/abc".
	 */
	private static boolean isInsideFolder(File folder, File file)
			throws IOException {
		final String base = folder.getCanonicalPath();
		final String path = file.getCanonicalPath();
		return path.equals(base) || path.startsWith(base + File.separator);
	}
}
