/*
 * Builds a small always-on-top window that, while open, keeps one ClipboardListener thread running
 * for a LanmeTixController, and exposes titleLabel and progressBar publicly so other code can show
 * status in them. startDownload creates and starts the listener and stores the controller;
 * stopDownload clears the listener's flag and drops it. Closing the window or pressing back both
 * run stopDownload and then returnToStart, which hides the window and switches the controller's
 * start window back. returnToStart reads the controller saved by startDownload, so startDownload
 * has to run first. main sets the Nimbus look, starts localization and opens the window on the
 * event thread.
 */
package GUI;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.UIManager;

import lanmetix.lanmetix.GUI.LanmeTixBaseFrame;
import lanmetix.lanmetix.LanmeTixController;
import lanmetix.tasks.ClipboardListener;
import veltavel.global.AppStarter;
import veltavel.global.localization.Localization;

/**
 * Starts a clipboard listener and keeps the user informed with the GUI
 *
 */
public class WorldDownloadListenerGUI extends LanmeTixBaseFrame implements WindowListener {

    /**
     * Controller saved by startDownload; returnToStart reaches the start window through it.
     */
    private LanmeTixController source;
    /**
     * Null means no listener is held; startDownload only makes a new one while this is null, so at
     * most one is kept at a time.
     */
    private ClipboardListener downloader;

    private javax.swing.JButton backButton;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JLabel keepOpenLabel;
    private javax.swing.JPanel mainPanel;
    /**
     * Public so code outside the class can set progress.
     */
    public javax.swing.JProgressBar progressBar;
    /**
     * Public so code outside the class can set the status text.
     */
    public javax.swing.JLabel titleLabel;

    /**
     * A WorldDownloadListenerGUI that communicates status changes to the user.
     */
    public WorldDownloadListenerGUI() {

        // Creates every component before any layout step, since the group layouts below refer to
        // them.
        mainPanel = new javax.swing.JPanel();
        keepOpenLabel = new javax.swing.JLabel();
        contentPanel = new javax.swing.JPanel();
        titleLabel = new javax.swing.JLabel();
        backButton = new javax.swing.JButton();
        progressBar = new javax.swing.JProgressBar();

        // Temporary: after pack the close action is switched to hiding the window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Test");
        setBackground(new java.awt.Color(178, 196, 211));
        setFocusCycleRoot(false);
        setFocusable(false);
        // Frame fixed at 422 by 225; the outer layout further down pins the main panel to 422 by
        // 215.
        setMaximumSize(new java.awt.Dimension(422, 225));
        setMinimumSize(new java.awt.Dimension(422, 225));
        setPreferredSize(new java.awt.Dimension(422, 225));
        setResizable(false);

        mainPanel.setBackground(new java.awt.Color(178, 196, 211));
        mainPanel.setMaximumSize(new java.awt.Dimension(450, 225));
        mainPanel.setMinimumSize(new java.awt.Dimension(450, 225));
        mainPanel.setPreferredSize(new java.awt.Dimension(450, 225));

        keepOpenLabel.setBackground(new java.awt.Color(178, 196, 211));
        keepOpenLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        // initContent later passes this label to translateLabel.
        keepOpenLabel.setText("keepThisWindowOpen");
        keepOpenLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        keepOpenLabel.setMaximumSize(new java.awt.Dimension(402, 15));
        keepOpenLabel.setMinimumSize(new java.awt.Dimension(402, 15));
        keepOpenLabel.setPreferredSize(new java.awt.Dimension(402, 15));

        contentPanel.setBackground(new java.awt.Color(178, 196, 211));
        contentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contentPanel.setMaximumSize(new java.awt.Dimension(402, 155));
        contentPanel.setMinimumSize(new java.awt.Dimension(402, 155));
        contentPanel.setPreferredSize(new java.awt.Dimension(402, 155));
        contentPanel.setVerifyInputWhenFocusTarget(false);

        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        titleLabel.setText("jLabel1");
        // Pressing back runs the same stop-then-return steps as closing the window.
        backButton.addActionListener(new WorldDownloadBackListener(this));

        progressBar.setMaximumSize(new java.awt.Dimension(146, 14));
        progressBar.setMinimumSize(new java.awt.Dimension(146, 14));

        // Horizontally the title fills the width, the progress bar sits 20 pixels in at 337 wide,
        // and the 226-wide back button is pushed right with a 76-pixel trailing gap.
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(titleLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 337, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(backButton, javax.swing.GroupLayout.PREFERRED_SIZE, 226, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(76, 76, 76)));
        // Vertically the stack is title at 21, progress bar at 30 and back button at 39 pixels,
        // with free space taken at the bottom.
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contentPanelLayout.createSequentialGroup()
                .addComponent(titleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(backButton, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        backButton.getAccessibleContext().setAccessibleName("BackToServertool");

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // The label and content panel share one column whose width follows the content panel, with
        // a 38-pixel gap on the right.
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(keepOpenLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(38, 38, 38)));
        // Label held at 48 pixels high above a 123-pixel content panel, separated by an
        // unrelated-size gap.
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(keepOpenLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(contentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Main panel held at its preferred 422 by 215 in the content pane.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 422, javax.swing.GroupLayout.PREFERRED_SIZE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 215, javax.swing.GroupLayout.PREFERRED_SIZE));

        // Sizes the frame from the layouts above before the close action and listeners are set.
        pack();

        // Closing now only hides the frame instead of ending the program; windowClosing then stops
        // the listener and returns to the start screen.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        // The frame listens to itself so that windowClosing runs on close.
        addWindowListener(this);
        initContent();

        // Keeps the frame above other windows while the user works elsewhere.
        this.setAlwaysOnTop(true);
        this.setTitle(Localization.getInstance().translate("listenerTitle"));
    }

    /**
     * Every call, showing or hiding, also moves the frame to the top-left corner at 0,0.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        this.setLocation(0, 0);
    }

    @Override
    public synchronized void addWindowListener(WindowListener listener) {
        super.addWindowListener(listener);
    }

    /**
     * Starts a new downloader if none has been started yet
     */
    public final void startDownload(LanmeTixController controller) {
        // A second call while a listener is held does nothing and keeps the first controller in
        // source.
        if (downloader == null) {
            downloader = new ClipboardListener(this);
            // The owner is set before start, so the thread has its controller from its first run.
            downloader.setOwner(controller);
            downloader.start();
            source = controller;
        }
    }

    /**
     * Stops current downloader if there is already one running
     */
    public final void stopDownload() {
        // Only clears the flag and drops the reference; it does not wait for the thread to end. A
        // listener that has ended on its own is dropped too, so the next start makes a new one.
        if (downloader != null) {
            downloader.listening = false;
            downloader = null;
        }
    }

    /**
     * Returns the user to the start screen
     */
    final void returnToStart() {
        // Hides the frame, then sets the start window's state to 0 and shows its screen 1; throws
        // if startDownload never stored a controller.
        setVisible(false);
        source.gui.startGUI.setState(0);
        source.gui.startGUI.showScreen(1, 0);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /*
         * Set the Nimbus look and feel
         */
        try {
            // Uses the first look and feel named Nimbus; if none is installed the default stays.
            UIManager.LookAndFeelInfo[] installedLookAndFeels = UIManager.getInstalledLookAndFeels();
            for (UIManager.LookAndFeelInfo info : installedLookAndFeels) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is logged and start-up goes on with the current look.
            java.util.logging.Logger.getLogger(WorldDownloadListenerGUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(WorldDownloadListenerGUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(WorldDownloadListenerGUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(WorldDownloadListenerGUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The window translates itself as it is built, so localization starts first, as in
        // aldaren.Main.
        AppStarter.startLocalization("Server Launcher", "servertool");
        /*
         * Create and display the form
         */
        java.awt.EventQueue.invokeLater(new WorldDownloadListenerLauncher());
    }

    @Override
    public final void initContent() {
        // Runs from the constructor and translates the back button, the keep-open label and the
        // title.
        Localization language = Localization.getInstance();
        //localize forms
        language.translateButton(backButton);
        language.translateLabel(keepOpenLabel);
        setTitle(Localization.getInstance().translate("listenerTitle"));
    }

    @Override
    public void windowActivated(WindowEvent wevt) {
    }

    @Override
    public void windowClosed(WindowEvent wevt) {
    }

    /**
     * Runs before the frame hides itself; returnToStart also hides it, which moves it back to 0,0.
     */
    @Override
    public void windowClosing(WindowEvent wevt) {
        stopDownload();
        returnToStart();
    }

    @Override
    public void windowDeactivated(WindowEvent wevt) {
    }

    @Override
    public void windowDeiconified(WindowEvent wevt) {
    }

    @Override
    public void windowIconified(WindowEvent wevt) {
    }

    @Override
    public void windowOpened(WindowEvent wevt) {
    }

    /**
     * Resource path of the image this frame gives as its icon.
     */
    @Override
    public final String getIconPath() {
        return "/lanmetix/images/arrow_refresh.png";
    }
}
