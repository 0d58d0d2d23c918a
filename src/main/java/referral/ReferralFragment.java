package referral;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.o_2;

import com.facebook.CustomTabMainActivity;

import f3.m_2;

import t3.e_2;
import t3.w_2;

@Deprecated
public class ReferralFragment extends o_2 {
    public ReferralAuthHelper helper;

    public ReferralFragment() {
    }

    @Override // androidx.fragment.app.o_2
    public void B(Bundle bundle) {
        super.B(bundle);
        this.helper = new ReferralAuthHelper(this);
    }

    @Override // androidx.fragment.app.o_2
    public void J() {
        this.T = true;
        ReferralAuthHelper helper = this.helper;
        boolean started = false;
        // Launch needs an attached activity and the INTERNET permission granted (check result 0).
        if (helper.fragment.h() != null
                && helper.fragment.h().checkCallingOrSelfPermission("android.permission.INTERNET") == 0) {
            // The package lookup is cached; a null result is retried on the next J().
            if (helper.chromePackage == null) {
                helper.chromePackage = e_2.a();
            }
            if (helper.chromePackage != null) {
                Bundle bundle = new Bundle();
                // A fresh state is saved per launch; z() compares the returned state with it.
                helper.state = w_2.k(20);
                bundle.putString("redirect_uri", e_2.c(ReferralAuthHelper.getRedirectUri()));
                bundle.putString("app_id", m_2.c());
                bundle.putString("state", helper.state);
                if (m_2.l) {
                    c4.a_2.b(t3.d_2.a("share_referral", bundle));
                }
                Intent intent = new Intent(helper.fragment.h(), CustomTabMainActivity.class);
                intent.putExtra("CustomTabMainActivity.extra_action", "share_referral");
                intent.putExtra("CustomTabMainActivity.extra_params", bundle);
                if (helper.chromePackage == null) {
                    helper.chromePackage = e_2.a();
                }
                intent.putExtra("CustomTabMainActivity.extra_chromePackage", helper.chromePackage);
                // Request code 1 must match the check in z().
                helper.fragment.startActivityForResult(intent, 1);
                started = true;
            }
        }
        // Any failure finishes the host activity with result code 0 and an error message.
        if (!started) {
            Intent result = new Intent();
            result.putExtra("error_message", "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
            helper.finishWithResult(0, result);
        }
    }

    @Override // androidx.fragment.app.o_2
    public void z(int requestCode, int resultCode, Intent data) {
        super.z(requestCode, resultCode, data);
        ReferralAuthHelper helper = this.helper;
        boolean stateMatches = true;
        if (requestCode == 1) {
            if (data != null) {
                String url = data.getStringExtra("CustomTabMainActivity.extra_url");
                // Other URLs, or a null data intent, are passed on unchanged with the original
                // result code.
                if (url != null && url.startsWith(e_2.c(ReferralAuthHelper.getRedirectUri()))) {
                    Bundle bundle = w_2.I(Uri.parse(url).getQuery());
                    // The saved state is consumed by one response; with none saved, the response
                    // is accepted.
                    if (helper.state != null) {
                        String state = bundle.getString("state");
                        stateMatches = helper.state.equals(state);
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
            helper.finishWithResult(resultCode, data);
        }
    }

}
