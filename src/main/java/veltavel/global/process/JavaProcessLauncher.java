/*
 * Builds and starts a Java child process whose argument list is the executable path followed by
 * the collected commands. More commands can be added after construction, and a working directory
 * can be set by chaining, before launch is called.
 */
package veltavel.global.process;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import veltavel.global.files.JavaPathFinder;

public final class JavaProcessLauncher {

    private final String javaPath;
    private final List commands;
    private File directory;

    public JavaProcessLauncher(
            final String jvmPath, 
            final String... commands
    ) {
        // Detection runs on every construction even when jvmPath is given; a non-null jvmPath then
        // takes priority over the detected path.
        JavaPathFinder.detect();
        javaPath = jvmPath != null ? jvmPath : JavaPathFinder.getJavaPath();
        this.commands = new ArrayList(commands.length);
        addCommands(commands);
    }

    public final JavaProcess launch()
    throws IOException {
        // Copies the list so that prepending the Java path leaves the stored commands unchanged
        // for later launches.
        final ArrayList args =
                new ArrayList<String>(commands);
        args.add(0, javaPath);

        // A null directory makes the child use this process's working directory, and merging
        // stderr into stdout lets OutputReader capture both streams.
        return new JavaProcess(
                args,
                new ProcessBuilder(args)
                .directory(directory)
                .redirectErrorStream(true)
                .start());
    }

    public final void addCommands(String... commands) {
        this.commands.addAll(Arrays.asList(commands));
    }

    public final JavaProcessLauncher setDirectory(final File directory) {
        this.directory = directory;
        return this;
    }
    
    @Override
    public final String toString() {
        return "JavaProcessLauncher[" + "commands=" + commands + ", java=" + javaPath + "]"; 
    }
}
