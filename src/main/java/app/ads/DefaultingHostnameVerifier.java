/*
 * Provides one shared HostnameVerifier that rejects a missing host name or session and otherwise
 * accepts exactly what the platform's default verifier accepts.
 */
package app.ads;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DefaultingHostnameVerifier implements HostnameVerifier {

    public static final DefaultingHostnameVerifier INSTANCE = new DefaultingHostnameVerifier();

    // Delegates to the platform's default hostname check.
    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        if (str == null || sSLSession == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }
}
