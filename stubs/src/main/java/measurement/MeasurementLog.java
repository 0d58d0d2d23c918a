// Stand-in for Google Analytics for Firebase (measurement) internals: the log, by level; each level keeps what it got.
package measurement;

import java.util.ArrayList;
import java.util.List;

public class MeasurementLog {
    public final Level verbose = new Level();
    public final Level warning = new Level();
    public final Level error = new Level();

    public static class Level {
        public final List<String> messages = new ArrayList<>();

        public void log(String message) {
            messages.add(message);
        }

        public void logWithArg(String message, Object arg) {
            messages.add(message + ": " + arg);
        }

        public void logWithArgs(String message, Object first, Object second) {
            messages.add(message + ": " + first + ", " + second);
        }
    }
}
