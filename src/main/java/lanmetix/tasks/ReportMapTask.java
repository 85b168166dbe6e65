/*
 * Sends a map report to the server on its own thread and tells the report panel how it went. The
 * username, template id field and description are URL-encoded into a query on reportMapUrl. A
 * reply starting with the panel's success key calls reportSucceeded, and other replies and errors
 * call reportFailed. A LauncherException is treated instead as an authentication failure that logs
 * the user off.
 */
package lanmetix.tasks;

import lanmetix.config.CredentialStore;
import lanmetix.config.LauncherPaths;
import lanmetix.error.LauncherException;
import lanmetix.lanmetix.LanmeTixController;
import lanmetix.lanmetix.GUI.GUIReportMap;
import lanmetix.info.MapMetadata;
import lanmetix.document.WebUtils;
import lanmetix.table.filter.DialogUtils;

public final class ReportMapTask extends Thread {

	private GUIReportMap reportPanel;

	public ReportMapTask(GUIReportMap owner, MapMetadata map) {
		reportPanel = owner;
	}

	@Override
	public final void run() {
		String outputText = "";
		boolean reported = false;
		reportPanel.disableSending();
		try {
			String senderName = WebUtils.urlEncode(CredentialStore
					.getInstance().getUsername());
			String mapId = WebUtils.urlEncode(reportPanel.templateIdField
					.getText());
			String reportMessage = WebUtils.urlEncode(reportPanel.descriptionArea
					.getText());
			// e.g. id 42, sender user1 and message broken give
			// "?mapid=42&reportsender=user1&message=broken".
			String requestParams = (new StringBuilder())
					.append("?mapid=").append(mapId).append("&reportsender=")
					.append(senderName).append("&message=")
					.append(reportMessage).toString();
			String response = WebUtils
					.fetchPage(
							(new StringBuilder())
									.append(LauncherPaths.getInstance().reportMapUrl)
									.append(requestParams).toString(), true);
			if (response.startsWith(GUIReportMap.reportSuccessKey)) {
				outputText = "";
				reported = true;
				if (reportPanel != null) {
					reportPanel.reportSucceeded();
				}
			} else if (response != null && !response.trim().equals("")) {
				// A blank reply leaves outputText empty, so reportFailed receives ""; otherwise
				// the failed key is stripped from the server's text.
				outputText = (new StringBuilder())
						.append("There was a problem reporting map: ")
						.append(response.replace(GUIReportMap.reportFailedKey,
								"")).toString();
			}

			if (!reported && reportPanel != null) {
				reportPanel.reportFailed(outputText);
			}
		} catch (LauncherException launcherException) {
			if (reportPanel != null) {
				final LanmeTixController controller = reportPanel.getController();
				final String errorMessage = launcherException.getMessage();
				DialogUtils.showMessage("Logging off...",
						(new StringBuilder()).append(
								"Authentication failed. Reason: ").append(
								errorMessage).toString());
				// Logging off hides the map window and opens the login.
				controller.gui.mnuLogOut_actionPerformed(null);
			}
		} catch (Exception exception) {
			// Any other error reaches the panel as the exception's text.
			if (reportPanel != null) {
				reportPanel.reportFailed(exception.toString());
			}
		}
	}
}
