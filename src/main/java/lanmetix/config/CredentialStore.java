/*
 * Lazily created single holder for one username and password pair.
 */
package lanmetix.config;

public final class CredentialStore {
    private String username;
    private String password;
    private static CredentialStore instance = null;

    private CredentialStore() {
    }

    public final boolean needsCredentials() {
        // True when either value is null or blank after trimming.
        return (this.username == null) || (this.username.trim().equals("")) || (this.password == null) || (this.password.trim().equals(""));
    }

    public final void clearCredentials() {
        // Sets both to "", which makes needsCredentials return true.
        this.username = "";
        this.password = "";
    }

    public final void setCredentials(String username, String password, boolean remember) {
        this.username = username;
        this.password = password;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getPassword() {
        return this.password;
    }

    public static CredentialStore getInstance() {
        if (instance == null) {
            instance = new CredentialStore();
        }

        return instance;
    }

    public final Object clone() throws CloneNotSupportedException {
        // Cloning always fails, so copies of the instance cannot be made this way.
        throw new CloneNotSupportedException();
    }
}
