package lanmetix.tasks;

import app.support.WorldEntry;

import lanmetix.config.CredentialStore;
import lanmetix.lanmetix.GUI.GUILogin;
import veltavel.global.exceptions.ApplicationException;

public final class LoginTask extends Thread {

	private GUILogin loginPanel;

	public LoginTask(GUILogin owner) {
		loginPanel = owner;
	}

	@Override
	public final void run() {
		LoginTask task;
		if ((task = this).loginPanel.getName().isEmpty()
				|| task.loginPanel.getPassword().isEmpty()) {
			task.loginPanel
					.showError("Username or password was empty. Please insert username and password.");
		} else {
			try {
				if (WorldEntry.login(task.loginPanel.getName(),
						task.loginPanel.getPassword(),
						task.loginPanel.isPasswordEntered())) {
					CredentialStore.getInstance().setCredentials(
							task.loginPanel.getName(), "1", false);
					task.loginPanel.finishLogin();
				} else {
					task.loginPanel
							.showError("Login was not succesfull. Please check your username and password.");
				}
			} catch (ApplicationException appException) {
				task.loginPanel.showError(appException.getMessage());
			}
		}
	}
}
