/*
 * Uploads one local map to the library as a zip sent by HTTP POST, reporting progress through the
 * frame. run zips the map folder into the transfers temp folder, streams the zip while updating
 * percent, and checks the first line of the response. It then always deletes the zip, sets
 * progress 203, refreshes the online templates and asks the controller to process the next queued
 * transfer.
 */
package lanmetix.tasks;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lanmetix.config.CredentialStore;
import lanmetix.config.LauncherPaths;
import lanmetix.document.WebUtils;
import lanmetix.info.FileMapMetadata;
import lanmetix.lanmetix.LanmeTixController;
import lanmetix.lanmetix.GUI.GUILanmeTix;
import lanmetix.table.filter.DialogUtils;
import veltavel.global.files.FileUtil;

/**
 * The upload side of the transfer queue: zips a local world template and posts it to the library.
 * Progress 201 is zipping, 202 sending and 203 finished, as processQueue expects.
 */
public final class MapUploadTask extends ProgressTask {

	private String address;
	private GUILanmeTix gui;
	private LanmeTixController owner;

	/**
	 * An update replaces the library's template with the same unique id; otherwise the library
	 * lists the upload as a new template.
	 */
	public MapUploadTask(FileMapMetadata map, boolean update, GUILanmeTix gui,
			LanmeTixController owner) {
		super(true, gui, map.getUniqueId());
		CredentialStore credentials = CredentialStore.getInstance();
		// The credentials travel in the query string. nodeid is appended only when update is true,
		// so a new upload sends just username and sesid.
		this.address = LauncherPaths.getInstance().hostingUrl + "/worlds/upload?username="
				+ WebUtils.urlEncode(credentials.getUsername()) + "&sesid="
				+ WebUtils.urlEncode(credentials.getPassword())
				+ (update ? "&nodeid=" + WebUtils.urlEncode(map.getUniqueId()) : "");
		this.gui = gui;
		this.owner = owner;
		setMap(map);
	}

	@Override
	public final void run() {
		File zip = new File(LauncherPaths.getInstance().tmpTransfersDir, map.getUniqueId() + ".zip");
		try {
			setProgress(201);
			// Removes any zip left by an earlier run with the same unique id before zipping again.
			zip.delete();
			FileUtil.zipFolder(((FileMapMetadata) map).getMapFolder(), zip);
			setProgress(202);
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// The declared length must match the bytes written exactly. This holds only while the
			// zip stays unchanged during sending.
			connection.setFixedLengthStreamingMode(zip.length());
			OutputStream out = connection.getOutputStream();
			FileInputStream in = new FileInputStream(zip);
			byte data[] = new byte[512];
			int bytesRead = 0;
			double sentBytes = 0.0D;
			while ((bytesRead = in.read(data)) != -1) {
				out.write(data, 0, bytesRead);
				sentBytes += bytesRead;
				// Percent is recomputed after each chunk of up to 512 bytes: after 1024 of 4096
				// bytes it is 25.0.
				percent = sentBytes / zip.length() * 100.0;
				gui.updateProgress("MAP");
			}
			in.close();
			out.close();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			String response = reader.readLine();
			reader.close();
			// If the response has no first line, the dialog shows the text "null".
			if (response == null || !response.startsWith("UPLOAD_SUCCESS")) {
				DialogUtils.showError("", "Problem uploading map to the library.", String.valueOf(response));
			}
		} catch (IOException ioexception) {
			DialogUtils.showError("", "Problem uploading map to the library.", ioexception.toString());
			ioexception.printStackTrace();
		}
		// Reached after a success, a failed response or an IOException alike, so the queue keeps
		// moving.
		zip.delete();
		setProgress(203);
		owner.refreshOnlineTemplates();
		owner.processQueue();
	}
}
