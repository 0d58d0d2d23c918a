// Stand-in for Google Analytics for Firebase (measurement) internals: the log, by level; nothing reads it, so messages are dropped.
package measurement;

public class MeasurementLog {
    public final Level verbose = new Level();
    public final Level warning = new Level();
    public final Level error = new Level();

    public static class Level {
        public void log(String message) {
        }

        public void logWithArg(String message, Object arg) {
        }

        public void logWithArgs(String message, Object first, Object second) {
        }
    }
}
