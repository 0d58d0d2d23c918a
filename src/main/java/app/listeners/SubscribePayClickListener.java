/*
 * On every click, logs the "box_sub_pay" event through TaichiManager and does nothing else; it
 * holds no state, so one shared instance serves.
 */
package app.listeners;

import android.view.View;

import com.example.smoothtools.activity.SubscribeActivity;

import app.ads.TaichiManager;

public final class SubscribePayClickListener implements View.OnClickListener {
    public static final SubscribePayClickListener instance = new SubscribePayClickListener();

    @Override
    public final void onClick(View v) {
        int zeroValue = SubscribeActivity.ZERO_VALUE;
        TaichiManager.INSTANCE.logEventByName("box_sub_pay");
    }
}
