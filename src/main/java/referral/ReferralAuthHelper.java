/*
 * Holds the state shared by ReferralFragment: the host fragment, a cached Chrome package name and
 * the state token of the current launch, plus ways to build the redirect URI and end the host
 * activity.
 */
package referral;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;

@Deprecated
public class ReferralAuthHelper {
    public Fragment fragment;
    public String chromePackage;

    public String state;

    public static String getRedirectUri() {
        return "fb" + FacebookSdk.getApplicationId() + "://authorize";
    }

    public ReferralAuthHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void finishWithResult(int resultCode, Intent data) {
        Activity activity;
        // Does nothing unless the fragment is added and has an activity.
        if (this.fragment.isAdded() && (activity = this.fragment.getActivity()) != null) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

}
