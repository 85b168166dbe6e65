/*
 * Holds fixed build metadata as static fields read through getters. getEdition and isClassroom
 * derive from the edition code. versionCode is computed once at class load from the version string
 * and build number. isDevMode always returns false.
 */
package veltavel.global;

public abstract class BuildInfo
{
  private static int edition = 2;
  private static String version = "1.7.10";
  private static double versionNumber = 1.71D;
  private static int buildNumber = 22;
  private static boolean stableChannel = true;
  /**
   * Dots are dropped and a literal 0 goes between version and build: "1.7.10" and 22 give "1710" +
   * "0" + "22", parsed as 1710022.
   */
  private static int versionCode = Integer.parseInt(version.replace(".", "") + 0 + Integer.toString(buildNumber));
  private static String revision = "0.2";
  private static String buildDate = "29Mar16/03:01";
  private static boolean debugMode = false;

  public static String getEdition()
  {
    if (isClassroom()) {
      return "classroom";
    }
    return "premium";
  }

  public static String getChannel()
  {
    if (stableChannel) {
      return "stable";
    }
    return "development";
  }

  public static int getBuildNumber()
  {
    return buildNumber;
  }

  public static String getVersion()
  {
    return version;
  }

  public static String getRevision()
  {
    return revision;
  }

  public static int getVersionCode()
  {
    return versionCode;
  }

  public static String getVersionName()
  {
    return version;
  }

  public static double getVersionNumber() {
    return versionNumber;
  }

  public static String getBuildDate()
  {
    return buildDate;
  }

  public static int getEditionCode()
  {
    return edition;
  }

  public static boolean isDevMode()
  {
    return false;
  }

  public static boolean isClassroom()
  {
    // Edition 2 is the only classroom value; any other code makes getEdition report "premium".
    if (edition == 2)
    {
      return true;
    }
    return false;
  }
}
