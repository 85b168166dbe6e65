/*
 * Window listener that, when the user closes the window, calls setMode(0) on the StartGUI it was
 * given.
 */
package app.launcher;

import GUI.StartGUI;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class StartGuiCloseHandler
extends WindowAdapter {
    private StartGUI startGui;

    public StartGuiCloseHandler(StartGUI startGUI) {
        this.startGui = startGUI;
    }

    public final void windowClosing(WindowEvent windowEvent) {
        this.startGui.setMode(0);
    }
}
