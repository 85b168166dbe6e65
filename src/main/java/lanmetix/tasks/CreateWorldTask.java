/*
 * Builds a new local world template from a saved world on a background thread. run first checks
 * the chosen tag indices. It then copies the saved world named in the GUI's combo into the local
 * worlds folder under a fresh unique id, writes its metadata and tags, exports world files and
 * screenshots, and records the folder size. Success ends with onTemplateReady and every other
 * normal path calls stopLoading, so the loading state begun at the top is ended by one or the
 * other unless an exception escapes.
 */
package lanmetix.tasks;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import lanmetix.config.CredentialStore;
import lanmetix.config.LauncherPaths;
import lanmetix.lanmetix.GUI.GUICreateWorldTemplate;
import lanmetix.info.FileMapMetadata;
import lanmetix.info.MapMetadata;
import lanmetix.table.filter.DialogUtils;
import veltavel.global.BuildInfo;
import veltavel.global.files.FileUtil;
import veltavel.global.localization.Localization;

public final class CreateWorldTask extends Thread {

	private GUICreateWorldTemplate template;

	public CreateWorldTask(GUICreateWorldTemplate owner) {
		this.template = owner;
	}

	@Override
	public final void run() {
		boolean tagsValid = false;
		template.startLoading();
		boolean created = false;

		if (template.hasTagsSelected()) {
			final int tagIndices[];
			// Sorting puts equal indices side by side so one neighbour comparison finds repeats:
			// [3, -1, 3] sorts to [-1, 3, 3] and is rejected, while [-1, -1, 2] passes.
			Arrays.sort(tagIndices = template.getSelectedTagIndices());
			boolean duplicateTags = false;
			// -1 marks an unused tag slot and may repeat
			for (int index = 1; index < tagIndices.length; index++) {
				if (tagIndices[index] == -1
						|| tagIndices[index] != tagIndices[index - 1]) {
					continue;
				}
				duplicateTags = true;
				break;
			}

			if (duplicateTags) {
				DialogUtils.showMessage("Duplicate tags",
						"Tags cannot be duplicate.");
			} else {
				tagsValid = true;
			}
		} else {
			DialogUtils.showMessage("No Tags Found",
					"Please select at least 1 tag for the map.");
		}

		if (tagsValid) {
			created = false;
			final String uniqueId;
			// A fresh id whose folder already exists is refused rather than overwritten; the user
			// must try again.
			if (new File(LauncherPaths.getInstance().localWorldsDir
					+ "/"
					+ (uniqueId = MapMetadata.generateUniqueId())).exists()) {
				DialogUtils
						.showError(
								"",
								"Unique ID already exists.",
								"Unique ID for this world template already exists. Please try again.");
			} else {
				final LauncherPaths paths;
				// If copyDirectory returns false, created stays false and the loading state is
				// stopped below.
				if (FileUtil.copyDirectory(
						(paths = LauncherPaths.getInstance()).savedWorldsDir
								+ "/"
								+ template.savedWorldsCombo
										.getSelectedItem().toString(),
						paths.localWorldsDir + "/" + uniqueId)) {
					// The author username falls back to "" when none is stored, and the creation
					// date is today in MM/dd/yyyy form.
					final FileMapMetadata map;
					(map = new FileMapMetadata(
							new File(LauncherPaths.getInstance().localWorldsDir
									+ "/" + uniqueId)))
							.update(template.authorField.getText(),
									(CredentialStore.getInstance().getUsername() == null) ? "" : CredentialStore.getInstance().getUsername(),
									template.nameField.getText(),
									Localization
											.getInstance()
											.findLanguage(
													template.languageCombo
															.getSelectedItem()
															.toString()).getCode(),
									template.descriptionArea.getText(),
									template.versionField.getText(),
									Double.toString(BuildInfo
											.getVersionNumber()),
									template.screenshotCount, new SimpleDateFormat(
											"MM/dd/yyyy").format(new Date()),
									"", null, null, "", "", "", "",
									"", "", "", "");
					map.save();
					// Converts the int array to strings through its text form: [1, 4, -1] prints
					// as "[1, 4, -1]", the bracket split leaves "1, 4, -1", and the comma split
					// gives "1", "4", "-1", unused slots included.
					map.saveTags(Arrays
							.toString(template.getSelectedTagIndices())
							.split("[\\[\\]]")[1].split(", "));
					GUICreateWorldTemplate.exportWorldFiles(map);
					template.copyScreenshots(map);
					map.setSize(FileUtil.folderSize(map.getMapFolder()
							.toString()));
					template.onTemplateReady(uniqueId);
					created = true;
				}
			}
		}

		if (!created) {
			this.template.stopLoading();
		}
	}
}
