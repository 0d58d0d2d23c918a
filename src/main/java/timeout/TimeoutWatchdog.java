package timeout;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {
    /**
     * A weak reference lets the client be collected; a collected client makes the timeout do
     * nothing. On timeout the client is finished (zza: unbinds from its service).
     */
    public final WeakReference<AdvertisingIdClient> owner;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean timedOut;

    public TimeoutWatchdog(AdvertisingIdClient client, long timeoutMillis) {
        this.owner = new WeakReference<>(client);
        this.timeoutMillis = timeoutMillis;
        latch = new CountDownLatch(1);
        this.timedOut = false;

        start();
    }

    @Override
    public final void run() {
        try {
            // Reached when the timeout elapses before the latch is counted down; interruption
            // below is handled the same way.
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient client = owner.get();
                if (client != null) {
                    client.zza();
                    timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient client = owner.get();
            if (client != null) {
                client.zza();
                timedOut = true;
            }
        }
    }
}
