/*
 * Wraps a started process together with the command list that launched it, and keeps its last five
 * output lines. Construction at once starts an OutputReader thread that fills the ring buffer, so
 * the process and the buffer must already be set when that start happens.
 */
package veltavel.global.process;

import java.util.List;

public final class JavaProcess {

    private final List commands;
    private final Process process;
    private final RingBuffer outputBuffer = new RingBuffer(String.class, 5);
    private OutputReader outputReader = new OutputReader(this);

    public JavaProcess(final List commands, final Process process) {
        this.commands = commands;
        this.process = process;
        this.outputReader.start();
    }
    
    public final Process getProcess() { return process; }
    public final RingBuffer getOutputBuffer() { return outputBuffer; }
    
    public final boolean isRunning() {
        try {
            // exitValue throws IllegalThreadStateException while the process has not ended, which
            // is read as still running.
            process.exitValue();
            return false;
        }
        catch(IllegalThreadStateException ex) {
            return true;
        }
    }
    
    @Override
    public final String toString() {
        return "JavaProcess[" + "commands=" + commands + ", isRunning=" + this.isRunning() + "]"; 
    }
}
