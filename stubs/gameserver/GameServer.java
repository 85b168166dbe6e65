/*
 * Stand-in for the game server that the server tool starts (a host program that is not rebuilt
 * here). It is installed as server/<server-type>_server.jar and run by the tool in server/ as
 * "java -Xmx<ram>M -jar <jar> WORLD_TYPE_<X> ...". It reads ./server.properties, resolves
 * level-name against its working folder, creates the world folder when it is new, appends what
 * it did to gameserver.log in its working folder, and stops on "stop" on its input or on its own
 * after a bounded time. It plays no game.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

public class GameServer {

    /** The tool exits right after the start and closes our input, so the run is bounded. */
    private static final long RUN_MILLIS = 30000;

    public static void main(String[] args) throws Exception {
        Properties server = load(new File("server.properties"));
        String worldType = args.length > 0 ? args[0] : "WORLD_TYPE_UNKNOWN";
        File world = new File(server.getProperty("level-name", "world")).getCanonicalFile();
        boolean isNew = !new File(world, "level.dat").exists();
        if (isNew) {
            world.mkdirs();
            try (PrintWriter level = new PrintWriter(new FileWriter(new File(world, "level.dat")))) {
                level.println("level-type=" + server.getProperty("level-type", "DEFAULT"));
                level.println("level-seed=" + server.getProperty("level-seed", ""));
                level.println("generator-settings=" + server.getProperty("generator-settings", ""));
            }
        }
        Properties worldSettings = load(new File(world, "EduWorldSettings.ini"));
        log("start " + worldType + " world=" + world.getPath() + (isNew ? " (new)" : " (existing)")
                + " level-type=" + server.getProperty("level-type", "")
                + " level-seed=" + server.getProperty("level-seed", "")
                + " generator-settings=" + server.getProperty("generator-settings", "")
                + " generate-structures=" + worldSettings.getProperty("generate-structures", "")
                + " spawn-animals=" + worldSettings.getProperty("spawn-animals", ""));

        Thread console = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.trim().equals("stop")) {
                        log("stop command");
                        System.exit(0);
                    }
                }
            } catch (IOException e) {
                // The input is gone; the time limit ends the run.
            }
        });
        console.setDaemon(true);
        console.start();
        Thread.sleep(RUN_MILLIS);
        log("stopped after " + RUN_MILLIS / 1000 + " s");
        System.exit(0);
    }

    private static Properties load(File file) throws IOException {
        Properties properties = new Properties();
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
        return properties;
    }

    private static synchronized void log(String line) throws IOException {
        try (PrintWriter log = new PrintWriter(new FileWriter("gameserver.log", true))) {
            log.println(new Date() + " " + line);
        }
        System.out.println(line);
    }
}
