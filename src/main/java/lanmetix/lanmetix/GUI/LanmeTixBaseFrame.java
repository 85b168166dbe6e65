package lanmetix.lanmetix.GUI;

import GUI.StartGUI;

import java.awt.Toolkit;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import veltavel.global.language.LauncherFrame;

/**
 * The base frame for the LanmeTix GUIs.
 */
public abstract class LanmeTixBaseFrame extends LauncherFrame
{
    
    public StartGUI startGUI;
    
    
    /**
     * Any failure is only printed, and the frame keeps its current look and feel.
     */
    protected final void setNimbusLookAndFeel()
    {
        try
        {
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
            
            // Refreshes components built before the switch so they take the new look.
            SwingUtilities.updateComponentTreeUI(this);
        } catch (final Exception e)
        {
            System.out.println("Could not set Nimbus look and feel: " + e);
        }
    }
    
    /**
     * Sets the look and feel and the window icon.
     */
    public LanmeTixBaseFrame()
    {
        setNimbusLookAndFeel();
        // getIconPath runs while this constructor runs, before subclass fields are set, so it must
        // not read them.
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource(this.getIconPath())));
    }
    
    /**
     * Gets the icon path for the GUI.
     * @return The path to the icon.
     */
    public abstract String getIconPath();
    
    /** 
     * Receives the row selected in one of the frame's tables; does nothing by default.
     */
    public void tableRowSelected(final String tableId, int viewRow, int modelRow)
    {
        
    }
    
}
