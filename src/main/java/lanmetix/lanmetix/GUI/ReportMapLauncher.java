/*
 * Runnable that creates a new GUIReportMap frame on each run and shows it.
 */
package lanmetix.lanmetix.GUI;

final class ReportMapLauncher implements Runnable
{

    @Override
    public final void run()
    {
        final GUIReportMap reportMap = new GUIReportMap();
        
        reportMap.setVisible(true);
    }
    
}
