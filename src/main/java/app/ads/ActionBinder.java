package app.ads;

import java.util.List;

public final class ActionBinder {

    public static final ActionBinder INSTANCE = new ActionBinder();

    public final void bind(v2.e_2 result, List list) {
        // Only touches BillingSetup.INSTANCE, which triggers its class initialization on first
        // use.
        BillingSetup billingSetup = BillingSetup.INSTANCE;
    }
}
