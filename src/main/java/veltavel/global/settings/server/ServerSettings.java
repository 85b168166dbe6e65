/*
 * Server launcher settings built on SettingsFile. It supplies a default value and a description
 * for each key, the "# " comment style and a header line, then offers typed getters and setters
 * over getSetting and setSetting. Several getters swap a null or empty stored value for a built-in
 * default, and getServerType also rejects values outside its three accepted types. setPassword
 * stores the Md5Hash.md5 result along with the password's length and first character.
 */
package veltavel.global.settings.server;

import java.io.File;
import java.util.HashMap;

import veltavel.global.files.Md5Hash;
import veltavel.global.files.SettingsFile;

public final class ServerSettings extends SettingsFile {

    /**
     * Shared by the default map and getRam's fallback so both give 1024, the value the launch
     * template places in -Xmx%RAM%M and -Xms%RAM%M.
     */
    private static String defaultRam = "1024";

    public ServerSettings(final File settingFile, final String settingFileCommentPrefix) {
        super(settingFile, settingFileCommentPrefix);
    }

    @Override
    public final HashMap defaultSettings() {
        // A new map is built on each call, and every value is text, so flags and numbers are
        // stored as strings such as "true" or "5".
        final HashMap settings = new HashMap();
        settings.put("language", "en_US");
        settings.put("ram", defaultRam);
        // An empty string means no value; getters such as getServerIp return it unchanged.
        settings.put("server-ip", "");
        // The %...% tokens are stored unreplaced, and getLaunchParameters returns this same
        // template when the stored value is empty.
        settings.put("launch-parameters", "%JAVAEXEC% %PERFORMANCEPARAMS% -Xmx%RAM%M -Xms%RAM%M -jar %SERVERTYPE%_server.jar");
        settings.put("store-players-with-alias", "true");
        settings.put("writedebuglogtofile", "true");
        settings.put("server-type", "minecraftedu");
        settings.put("take-backups", "true");
        settings.put("level-name", "");
        settings.put("overrided-saved-worlds-folder", "");
        settings.put("loaded-saved-map", "false");
        settings.put("saved-map-name", "");
        settings.put("password", "");
        // Filled by setPassword, and empty until a password is first set.
        settings.put("password-first-character", "");
        settings.put("password-length", "");
        settings.put("store-players-with-alias", "true");
        settings.put("language", "en_US");
        settings.put("log-idle-players", "false");
        settings.put("kick-idle-players", "false");
        settings.put("kick-idle-players-interval", "5");
        settings.put("kick-idle-ops", "false");
        settings.put("alias-protection", "false");
        settings.put("restrict-new-users-to-join", "false");
        return settings;
    }

    @Override
    public final HashMap settingDescriptions() {
        // Uses the same keys as defaultSettings and is also built fresh on each call.
        final HashMap settings = new HashMap();
        settings.put("language", "Server Launcher and Server language. Set from the application, do not modify. Default: en_US");
        settings.put("ram", "How much RAM memory in megabytes (MB) will be assigned for the Server. Default: 1024");
        settings.put("server-ip", "If you want to show custom IP address in the server's top menu, define it here. Will not be used anywhere else. If empty, will automatically get the IP address. Default: empty");
        settings.put("launch-parameters", "Parameters how Server is being launched through the Server Launcher.");
        settings.put("store-players-with-alias", "If true, user data is being stored in the server using usernames. Otherwise with user aliases. Default: false");
        settings.put("writedebuglogtofile", "If true, all console messages will be written in minecraftedu/debug folder. Default: true");
        settings.put("server-type", "What server will be launched using the Server Launcher. Can be minecraftedu, minecraft or custom. Default: minecraftedu");
        settings.put("take-backups", "Should we take backups of the worlds launched using the Server Launcher in folder servertool/worlds/backups. Default: true");
        settings.put("level-name", "Used by Server Launcher to determine path to launched world. Do not modify manually.");
        settings.put("overrided-saved-worlds-folder", "If you want to store your minecraftedu world saves to custom location, you can set path to that folder here. Default: empty");
        settings.put("loaded-saved-map", "Used by Server Launcher to ");
        settings.put("saved-map-name", "Used by Server Launcher to determine");
        settings.put("password", "Server teacher password in MD5 encrypted format. If you wish to manually set this, you can use any web service to generate MD5 hash from your text and type it here.");
        settings.put("password-first-character", "First character of teacher password. Only shown to user when he is changing the current teacher password.");
        settings.put("password-length", "How long was the teacher password. Only shown to user when he is changing the current teacher password.");
        settings.put("log-idle-players", "Should we log a entry in server log file if a player is idle. Default: false");
        settings.put("kick-idle-players", "Should we kick players who are idle for certain time in the server. Default: false");
        settings.put("kick-idle-players-interval", "Time (in minutes) how long user needs to be idle before he is kicked from the server. Default: 5");
        settings.put("kick-idle-ops", "Should we also kick idle ops (teachers) out from the server. Default: false");
        settings.put("alias-protection", "When students are joining the server, should they have the possibility to password protect their aliases. Default: false");
        settings.put("restrict-new-users-to-join", "When student is joining, should we also check that the user's alias is already known in the server. Any new users could then not join the server if enabled. Links to alias-protection setting. Default: false");

        return settings;
    }

    @Override
    public final String comment(final String comment) {
        // Uses the same "# " text that commentPrefix returns, so if one of them changes, change
        // the other to match.
        return "# " + comment;
    }

    @Override
    public final String commentPrefix() {
        return "# ";
    }

    @Override
    public final String settingsHeader() {
        return comment("Settings for MinecraftEdu Server Launcher and MinecraftEdu Server. Most of these settings can be changed through MinecraftEdu Server Launcher settings menu or through MinecraftEdu Server.");
    }

    public final String getRam() {
        String value = getSetting("ram");
        // A missing or empty value falls back to defaultRam; any other text is returned unchanged,
        // even if it is not numeric.
        if (value == null || value.isEmpty()) {
            return defaultRam;
        }
        return value;
    }

    public final String getServerType() {
        String value = getSetting("server-type");
        if (value == null || value.isEmpty()) {
            return "minecraftedu";
        }

        // Matching is exact and case-sensitive, so "Minecraft" or "Custom" gives minecraftedu, as
        // does a missing or empty value.
        if (value.equals("minecraftedu") || value.equals("minecraft") || value.equals("custom")) {
            return value;
        } else {
            return "minecraftedu";
        }
    }

    public final boolean isTakeBackups() {
        // Passes true as the fallback, matching the default in defaultSettings.
        return getBooleanSetting("take-backups", true);
    }

    public final String getLaunchParameters() {
        String value = getSetting("launch-parameters");
        // A missing or empty value falls back to the same template as defaultSettings, and the
        // placeholders are returned unreplaced.
        if (value == null || value.isEmpty()) {
            return "%JAVAEXEC% %PERFORMANCEPARAMS% -Xmx%RAM%M -Xms%RAM%M -jar %SERVERTYPE%_server.jar";
        }
        return value;
    }

    public final String getLevelName() {
        // Removes every occurrence of "EduWorldSettings.ini", so a stored
        // "worlds/Lake/EduWorldSettings.ini" yields "worlds/Lake/". replace is called directly on
        // the stored value, so this key must hold a non-null value.
        return getSetting("level-name").replace("EduWorldSettings.ini", "");
    }

    public final String getServerIp() {
        // Returns the raw value, which is empty by default; no fallback is applied.
        return getSetting("server-ip");
    }

    public final String getOverridedSavedWorldsFolder() {
        return getSetting("overrided-saved-worlds-folder");
    }

    public final String getPasswordFirstCharacter() {
        return getSetting("password-first-character");
    }

    public final String getPasswordLength() {
        return getSetting("password-length");
    }

    public final void setRam(final String value) {
        // Stored as given; getRam only substitutes the default when the text is empty.
        setSetting("ram", value);
    }

    public final void setServerIp(final String value) {
        setSetting("server-ip", value);
    }

    public final void setServerType(final String serverType) {
        // Any text is stored, but getServerType reads back minecraftedu for anything outside its
        // three accepted types.
        setSetting("server-type", serverType);
    }

    public final void setLaunchParameters(final String launchParameters) {
        setSetting("launch-parameters", launchParameters);
    }

    public final void setTakeBackups(final boolean value) {
        // Boolean.toString already gives "true" or "false", the same text format used in
        // defaultSettings.
        setSetting("take-backups", Boolean.toString(value).toLowerCase());
    }

    public final void setLevelName(final String value) {
        setSetting("level-name", value);
    }

    public final void setLoadedSavedMap(final boolean value) {
        setSetting("loaded-saved-map", Boolean.toString(value).toLowerCase());
    }

    public final void setSavedMapName(final String value) {
        setSetting("saved-map-name", value);
    }

    public final void setPassword(final String value) {
        // Only the Md5Hash.md5 result goes under password, and value must be non-null because its
        // length and first character are read next.
        setSetting("password", Md5Hash.md5(value));
        setSetting("password-length", Integer.toString(value.length()));
        // For "secret" this stores length "6" and first character "s". An empty password stores
        // "0" and an empty string, and the guard is needed because substring(0, 1) throws on empty
        // text.
        setSetting("password-first-character", value.isEmpty() ? "" : value.substring(0, 1));
    }
}
