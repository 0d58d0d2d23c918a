package referral;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.o_2;

import f3.m_2;

@Deprecated
public class ReferralAuthHelper {
    public o_2 fragment;
    public String chromePackage;

    public String state;

    public static String getRedirectUri() {
        return "fb" + m_2.c() + "://authorize";
    }

    public ReferralAuthHelper(o_2 fragment) {
        this.fragment = fragment;
    }

    public final void finishWithResult(int resultCode, Intent data) {
        Activity activity;
        // Does nothing unless v() holds and h() returns an activity.
        if (this.fragment.v() && (activity = this.fragment.h()) != null) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

}
