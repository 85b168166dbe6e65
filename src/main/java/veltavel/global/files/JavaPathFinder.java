package veltavel.global.files;

import java.io.File;

/**
 * Finds the java executable of the running JRE, which starts the game server.
 */
public final class JavaPathFinder {

    private static String javaPath = "java";

    public static void detect() {
        final File java = new File(System.getProperty("java.home"), "bin" + File.separator + "java");
        javaPath = java.exists() ? java.getPath() : "java";
    }

    public static String getJavaPath() {
        return javaPath;
    }
}
