/*
 * Performs a login on its own thread for a login panel. An empty name or password is reported
 * without calling WorldEntry.login. A true result stores the name with "1" and false in
 * CredentialStore and then finishes the panel's login, while a false result or an
 * ApplicationException puts a message on the panel.
 */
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
		if (loginPanel.getName().isEmpty()
				|| loginPanel.getPassword().isEmpty()) {
			loginPanel
					.showError("Username or password was empty. Please insert username and password.");
		} else {
			try {
				if (WorldEntry.login(loginPanel.getName(),
						loginPanel.getPassword(),
						loginPanel.isPasswordEntered())) {
					CredentialStore.getInstance().setCredentials(
							loginPanel.getName(), "1", false);
					loginPanel.finishLogin();
				} else {
					loginPanel
							.showError("Login was not succesfull. Please check your username and password.");
				}
			} catch (ApplicationException appException) {
				loginPanel.showError(appException.getMessage());
			}
		}
	}
}
