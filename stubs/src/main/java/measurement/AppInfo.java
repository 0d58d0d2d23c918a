// Stand-in for Google Analytics for Firebase (measurement) internals: the app a measurement is for.
package measurement;

public class AppInfo {
    public final String appId;

    public AppInfo(String appId) {
        this.appId = appId;
    }
}
