/*
 * Acts as one shared PurchasesUpdatedListener; on each purchase update it only reads
 * BillingSetup.INSTANCE and takes no action on the result or purchase list.
 */
package app.ads;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class ActionBinder implements PurchasesUpdatedListener {

    public static final ActionBinder INSTANCE = new ActionBinder();

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        BillingSetup billingSetup = BillingSetup.INSTANCE;
    }
}
