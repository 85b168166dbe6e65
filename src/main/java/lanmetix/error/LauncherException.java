/*
 * Checked exception that carries only a message, passed to Exception.
 */
package lanmetix.error;

public final class LauncherException
        extends Exception {

    public LauncherException(String message) {
        super(message);
    }
}
