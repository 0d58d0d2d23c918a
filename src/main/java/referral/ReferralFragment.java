/*
 * Runs a Facebook referral flow in a Chrome custom tab. onCreate() makes the helper that
 * onResume() and onActivityResult() then share. onResume() launches CustomTabMainActivity with the
 * redirect URI, app id and a random state, or ends the host activity with an error when it cannot.
 * onActivityResult() accepts only request code 1, checks that the returned URL starts with the
 * redirect URI and carries the saved state, then finishes the host activity with the parsed
 * parameters or with an error.
 */
package referral;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.CustomTabMainActivity;

import com.facebook.FacebookSdk;

import com.facebook.internal.CustomTab;
import com.facebook.internal.CustomTabUtils;
import com.facebook.internal.Utility;
import com.facebook.login.CustomTabPrefetchHelper;

@Deprecated
public class ReferralFragment extends Fragment {
    public ReferralAuthHelper helper;

    public ReferralFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.helper = new ReferralAuthHelper(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        ReferralAuthHelper helper = this.helper;
        boolean started = false;
        // A permission check result of 0 means granted; without an activity or the INTERNET
        // permission, no launch is tried.
        if (helper.fragment.getActivity() != null
                && helper.fragment.getActivity().checkCallingOrSelfPermission("android.permission.INTERNET") == 0) {
            // The package lookup is cached; a null result is retried on the next onResume().
            if (helper.chromePackage == null) {
                helper.chromePackage = CustomTabUtils.getChromePackage();
            }
            if (helper.chromePackage != null) {
                Bundle bundle = new Bundle();
                // A fresh state is saved per launch; onActivityResult() compares the returned state with it.
                helper.state = Utility.generateRandomString(20);
                bundle.putString("redirect_uri", CustomTabUtils.getValidRedirectURI(ReferralAuthHelper.getRedirectUri()));
                bundle.putString("app_id", FacebookSdk.getApplicationId());
                bundle.putString("state", helper.state);
                // With prefetching enabled, the referral URL is announced ahead of launch so the
                // tab can warm up.
                if (FacebookSdk.hasCustomTabsPrefetching) {
                    CustomTabPrefetchHelper.mayLaunchUrl(CustomTab.getURIForAction("share_referral", bundle));
                }
                Intent intent = new Intent(helper.fragment.getActivity(), CustomTabMainActivity.class);
                intent.putExtra("CustomTabMainActivity.extra_action", "share_referral");
                intent.putExtra("CustomTabMainActivity.extra_params", bundle);
                if (helper.chromePackage == null) {
                    helper.chromePackage = CustomTabUtils.getChromePackage();
                }
                intent.putExtra("CustomTabMainActivity.extra_chromePackage", helper.chromePackage);
                // Request code 1 must match the check in onActivityResult().
                helper.fragment.startActivityForResult(intent, 1);
                started = true;
            }
        }
        // Reached when there is no activity, no INTERNET permission or no Chrome package; 0 is
        // Activity.RESULT_CANCELED.
        if (!started) {
            Intent result = new Intent();
            result.putExtra("error_message", "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
            helper.finishWithResult(0, result);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ReferralAuthHelper helper = this.helper;
        // Stays true when no state was saved, so such a response passes without a state check.
        boolean stateMatches = true;
        if (requestCode == 1) {
            if (data != null) {
                String url = data.getStringExtra("CustomTabMainActivity.extra_url");
                // A missing URL, or one not under the redirect URI, leaves data and resultCode as
                // returned.
                if (url != null && url.startsWith(CustomTabUtils.getValidRedirectURI(ReferralAuthHelper.getRedirectUri()))) {
                    Bundle bundle = Utility.parseUrlQueryString(Uri.parse(url).getQuery());
                    if (helper.state != null) {
                        String state = bundle.getString("state");
                        stateMatches = helper.state.equals(state);
                        // Clearing the state makes each saved token usable for one comparison
                        // only.
                        helper.state = null;
                    }
                    if (stateMatches) {
                        data.putExtras(bundle);
                    } else {
                        resultCode = 0;
                        data.putExtra("error_message", "The referral response was missing a valid challenge string.");
                    }
                }
            }
            // Every request-code-1 result ends the host activity, even when data is null.
            helper.finishWithResult(resultCode, data);
        }
    }

}
