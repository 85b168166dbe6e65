/*
 * Holds a saved world's folder name and provides static login helpers for the accounts service.
 * login hashes a plain password with hashPassword, sends the username and hash as a query to the
 * accounts URL from LauncherPaths, and maps the reply string to a boolean or an exception.
 */
package app.support;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import lanmetix.config.LauncherPaths;
import veltavel.global.BuildInfo;
import veltavel.global.exceptions.ApplicationException;
import veltavel.global.files.FileUtil;

public class WorldEntry {
    public String folderName;

    public WorldEntry(SavedWorldScanner scanner) {
    }

    public WorldEntry() {
    }

    public static boolean login(String username, String password, boolean hashed) throws ApplicationException {
        // When hashed is false the password is replaced by its hashPassword digest, so the request
        // always carries a hash.
        if (!hashed)
            password = hashPassword(username, password);
        String url = null;
        // In dev mode the edition code is fixed at 3; otherwise BuildInfo supplies it.
        if (BuildInfo.isDevMode()) {
            try {
                url = FileUtil.readUrl(LauncherPaths.getInstance().accountsUrl + "/api/api.php?action=login&eduversiontype=3&hashed=true&username=" + URLEncoder.encode(String.valueOf(username), "UTF-8") + "&password=" + URLEncoder.encode(String.valueOf(password), "UTF-8") +
                        "&currentversion=" + BuildInfo.getVersionNumber() + "&currentbuild=" + BuildInfo.getBuildNumber());
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building or sending the request, including encoding, is
                // printed and counts as a failed login.
                return false;
            }
        } else {
            try {
                url = FileUtil.readUrl(LauncherPaths.getInstance().accountsUrl + "/api/api.php?action=login&eduversiontype=" + BuildInfo.getEditionCode() + "&hashed=true&username=" + URLEncoder.encode(String.valueOf(username), "UTF-8") + "&password=" + URLEncoder.encode(String.valueOf(password), "UTF-8") +
                        "&currentversion=" + BuildInfo.getVersionNumber() + "&currentbuild=" + BuildInfo.getBuildNumber());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // A reply starting with this marker throws with the text after the first "<split>".
        if (url.startsWith("API_EXCEPTION_MESSAGE"))
            throw new ApplicationException(url.split("<split>")[1]);

        // Only an exact "LOGIN_SUCCESS" reply returns true; every other reply returns false.
        if (url.equals("LOGIN_SUCCESS"))
            return true;
        if (url.equals("LOGIN_FAILED"))
            return false;
        if (url.equals("UNKNOWN_VERSION_TYPE"))
            return false;
        return false;
    }

    public static String hashPassword(String username, String password) {
        String hashedPass = "";
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-256");
            // The digest input is the first two characters of the username (fewer if it is
            // shorter) followed by the password, so user "a" hashes "a" plus the password.
            digester.update((username.substring(0, Math.min(2, username.length())) + password).getBytes());
            byte data[] = digester.digest();
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                // Adding 0x100 forces three hex digits and dropping the first keeps two, so byte
                // 0x0a becomes "10a" then "0a", giving 64 lowercase characters in all.
                hexString.append(Integer.toString((data[i] & 0xff) + 0x100, 16).substring(1));
            }
            hashedPass = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        // Returns "" if SHA-256 is unavailable.
        return hashedPass;
    }
}
