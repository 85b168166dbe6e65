/*
 * Background thread that drains a JavaProcess's merged output. It echoes each line to standard
 * output and pushes it into the process's five-line ring buffer.
 */
package veltavel.global.process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OutputReader extends Thread {

    private final JavaProcess process;

    public OutputReader(final JavaProcess process) {
        this.process = process;
    }

    @Override
    public void run() {
        final InputStreamReader isr = new InputStreamReader(process.getProcess().getInputStream());
        final BufferedReader reader = new BufferedReader(isr);
        String line = null;

        // The running state is checked only once, at the start; if the process has already exited,
        // nothing is read.
        if (process.isRunning()) {
            try {
                // readLine blocks until a line arrives and returns null once the child closes its
                // output, which ends the loop.
                while ((line = reader.readLine()) != null) {
                    System.out.println(line);
                    process.getOutputBuffer().push(line);
                }
            } catch (IOException ex) {
                Logger.getLogger(OutputReader.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                // Closing the reader also closes the process's input stream; failures here are
                // only logged.
                try {
                    reader.close();
                } catch (IOException ex) {
                    Logger.getLogger(OutputReader.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
}
