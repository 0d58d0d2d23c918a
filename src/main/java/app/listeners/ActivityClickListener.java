/*
 * Routes a click to one of five screens' exit behaviour. Each constructor overload fixes index to
 * the type of screen it receives, and onClick switches on that index to cast target back and
 * either finish it or go back. The index comes from the overload chosen, so the cast in onClick
 * always matches the stored object.
 */
package app.listeners;

import android.view.View;

import com.example.smoothtools.activity.AgreementActivity;
import com.example.smoothtools.activity.CompleteActivity;
import com.example.smoothtools.activity.IpActivity;
import com.example.smoothtools.activity.PrivacyActivity;
import com.example.smoothtools.activity.SelectToolActivity;

/**
 * Activity通用点击监听器
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Held as Object so that one field serves all five screen types; only index tells which cast
     * is valid.
     */
    public final Object target;
    public final int index;

    /**
     * Index values 0 to 4 are fixed here. Adding a screen needs a new overload with an unused
     * index and a matching case before default.
     */
    public ActivityClickListener(AgreementActivity agreementActivity) {
        index = 0;
        target = agreementActivity;
    }


    public ActivityClickListener(CompleteActivity completeActivity) {
        index = 1;
        target = completeActivity;
    }

    public ActivityClickListener(IpActivity ipActivity) {
        index = 2;
        target = ipActivity;
    }

    public ActivityClickListener(PrivacyActivity privacyActivity) {
        index = 3;
        target = privacyActivity;
    }

    public ActivityClickListener(SelectToolActivity selectToolActivity) {
        index = 4;
        target = selectToolActivity;
    }

    @Override
    public final void onClick(View view) {
        // Index 4 is set only by the SelectToolActivity overload, and it lands in default, which
        // calls onBackPressed directly rather than through the dispatcher.
        switch (index) {
            case 0: {
                AgreementActivity activity = (AgreementActivity) target;
                activity.finish();
                break;
            }
            // CompleteActivity and PrivacyActivity go through their back dispatcher, while the other
            // screens finish directly.
            case 1: {
                CompleteActivity activity = (CompleteActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 2: {
                IpActivity activity = (IpActivity) target;
                activity.finish();
                break;
            }
            case 3: {
                PrivacyActivity activity = (PrivacyActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                SelectToolActivity activity = (SelectToolActivity) target;
                activity.onBackPressed();
                break;
            }
        }
    }
}
