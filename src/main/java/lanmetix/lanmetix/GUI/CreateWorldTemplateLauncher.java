/*
 * Runnable that builds a new world template creation frame and makes it visible each time it runs.
 */
package lanmetix.lanmetix.GUI;

final class CreateWorldTemplateLauncher implements Runnable
{

    @Override
    public final void run()
    {
        final GUICreateWorldTemplate createWorldTemplate = new GUICreateWorldTemplate();
        
        createWorldTemplate.setVisible(true);
    }
    
}
