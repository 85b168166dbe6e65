package lanmetix.lanmetix.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to the report frame's send handler.
 */
final class ReportMapActionListener implements ActionListener
{
    
    private GUIReportMap reportMap;

    ReportMapActionListener(final GUIReportMap reportMap)
    {
        this.reportMap = reportMap;
    }

    @Override
    public final void actionPerformed(final ActionEvent e)
    {
        reportMap.sendButtonActionPerformed(e);
    }
    
}
