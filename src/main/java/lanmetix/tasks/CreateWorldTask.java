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
		CreateWorldTask task = this;
		boolean created = false;

		if (task.template.hasTagsSelected()) {
			final int tagIndices[];
			Arrays.sort(tagIndices = task.template.getSelectedTagIndices());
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
			final String s;
			final String s2;
			if (new File(LauncherPaths.getInstance().localWorldsDir
					+ "/"
					+ (s2 = s = MapMetadata.generateUniqueId())).exists()) {
				DialogUtils
						.showError(
								"",
								"Unique ID already exists.",
								"Unique ID for this world template already exists. Please try again.");
			} else {
				final LauncherPaths paths;
				if (FileUtil.copyDirectory(
						(paths = LauncherPaths.getInstance()).savedWorldsDir
								+ "/"
								+ task.template.savedWorldsCombo
										.getSelectedItem().toString(),
						paths.localWorldsDir + "/" + s2)) {
					final FileMapMetadata map;
					(map = new FileMapMetadata(
							new File(LauncherPaths.getInstance().localWorldsDir
									+ "/" + s2)))
							.update(task.template.authorField.getText(),
									(CredentialStore.getInstance().getUsername() == null) ? "" : CredentialStore.getInstance().getUsername(),
									task.template.nameField.getText(),
									Localization
											.getInstance()
											.findLanguage(
													task.template.languageCombo
															.getSelectedItem()
															.toString()).getCode(),
									task.template.descriptionArea.getText(),
									task.template.versionField.getText(),
									Double.toString(BuildInfo
											.getVersionNumber()),
									task.template.screenshotCount, new SimpleDateFormat(
											"MM/dd/yyyy").format(new Date()),
									"", null, null, "", "", "", "",
									"", "", "", "");
					map.save();
					map.saveTags(Arrays
							.toString(task.template.getSelectedTagIndices())
							.split("[\\[\\]]")[1].split(", "));
					GUICreateWorldTemplate.exportWorldFiles(map);
					task.template.copyScreenshots(map);
					map.setSize(FileUtil.folderSize(map.getMapFolder()
							.toString()));
					task.template.onTemplateReady(s);
					created = true;
				}
			}
		}

		if (!created) {
			this.template.stopLoading();
		}
	}
}
