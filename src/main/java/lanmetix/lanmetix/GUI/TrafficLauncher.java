/*
 * Runnable that creates a new GUITraffic frame on each run and shows it.
 */
package lanmetix.lanmetix.GUI;

final class TrafficLauncher implements Runnable
{

    @Override
    public final void run()
    {
        final GUITraffic traffic = new GUITraffic();
        
        traffic.setVisible(true);
    }
    
}
