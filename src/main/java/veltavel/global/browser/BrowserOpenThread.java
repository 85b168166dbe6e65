/*
 * Opens a URL in the system's default browser on its own thread. When the desktop or its browse
 * action is unsupported, or browsing fails, it shows a dialog with the address so the user can
 * open it manually.
 */
package veltavel.global.browser;

import java.awt.Desktop;
import java.net.URI;

import lanmetix.table.filter.DialogUtils;

public final class BrowserOpenThread extends Thread
{
  /** URL that user wants to open in their browser. */
  private String url;
  
  
  /**
   * Sets the URL to open when the thread runs.
   * @param userURL
   */
  public BrowserOpenThread(String userURL)
  {
    url = userURL;
  }
  

  /**
   * Run the thread.
   */
  @Override
  public final void run()
  {    
    // Checked first because Desktop.getDesktop throws when the desktop is unsupported.
    if(Desktop.isDesktopSupported() == false)
    {
      String msg = "You can open your browser and manually go to address here: " + url;
      String title = "Desktop is not supported. Cannot open URL.";
      DialogUtils.showMessage(title, msg);
      return;
    }
    
    Desktop desktop = Desktop.getDesktop();
    
    if(desktop.isSupported(Desktop.Action.BROWSE) == false)
    {
      String msg = "You can open your browser and manually go to address here: " + url;
      String title = "Desktop browse is not supported. Cannot open URL.";
      DialogUtils.showMessage(title, msg);
      return;
    }
    
    try
    {
      // A malformed address makes the URI constructor throw, which lands in the catch below along
      // with any browse failure.
      desktop.browse(new URI(url));
    }
    catch(Exception ex)
    {
      String log = "Cannot open browser. Error: " + ex;
      String msg = "You can open your browser and manually go to address here: " + url;
      DialogUtils.showMessage(log, msg);
      return;
    } 
  }
}
