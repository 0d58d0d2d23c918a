// Stand-in for Google Analytics for Firebase (measurement) internals: a callback across processes.
package remote;

public interface RemoteCallback {
}
