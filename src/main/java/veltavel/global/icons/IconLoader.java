package veltavel.global.icons;

import java.awt.Image;
import java.awt.Toolkit;

public final class IconLoader
{
  /**
   * Loads /veltavel/global/icons/<appName>/icon_64.png from the classpath; Toolkit loads the image
   * asynchronously.
   */
  public static Image loadIcon(String appName)
  {
    return Toolkit.getDefaultToolkit().getImage(IconLoader.class.getResource("/veltavel/global/icons/" + appName + "/icon_64.png"));
  }
}
