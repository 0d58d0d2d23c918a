// Stand-in for Google Analytics for Firebase (measurement) internals: connects the client to the service.
package measurement;

public class ServiceConnector {
    public final ServiceClient client;
    public boolean connecting;

    public ServiceConnector(ServiceClient client) {
        this.client = client;
    }
}
