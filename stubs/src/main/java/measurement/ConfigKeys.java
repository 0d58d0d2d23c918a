// Stand-in for Google Analytics for Firebase (measurement) internals: names of config settings.
package measurement;

public final class ConfigKeys {
    public static final String REMOTE_SETTING = "measurement.remote_setting";
}
