/*
 * Handles clicks on the subscribe screen. Type 0 logs a close event and finishes the activity.
 * Types 1 and 2 fill tvTry from the try_s template with the yearly or the monthly text. instance
 * builds one shared listener that creates a fresh typed listener for each click, choosing the type
 * from the clicked view's id.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.example.smoothtools.activity.SubscribeActivity;
import com.smoothtools.fastspeed.R;

import app.ads.TaichiManager;
import databinding.SubscribeBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/** One listener class for the subscribe screen; {@code type} selects the action a click runs. */
public final class SubscribeClickListener implements View.OnClickListener {
    public final int type;
    public final SubscribeActivity activity;

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                SubscribeActivity owner = this.activity;
                int zeroValue = SubscribeActivity.ZERO_VALUE;
                // Throws if owner is null, before the event is logged or the activity finished.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                TaichiManager.INSTANCE.logEventByName("box_sub_close");
                owner.finish();
                return;
            }
            case 1: {
                SubscribeActivity owner = this.activity;
                int zeroValue = SubscribeActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                TextView trialText = ((SubscribeBinding) owner.getToolView()).tvTry;
                String template = owner.getString(R.string.try_s);
                Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.try_s)");
                // Two formats nest: the _1_year string is formatted with the integer 1, and that
                // result is the one argument for try_s; each copyOf only passes an array of length
                // 1.
                String text = String.format(template, Arrays.copyOf(new Object[]{String.format(owner.getString(R.string._1_year), Arrays.copyOf(new Object[]{1}, 1))}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                trialText.setText(text);
                return;
            }
            default: {
                SubscribeActivity owner = this.activity;
                int zeroValue = SubscribeActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                TextView trialText = ((SubscribeBinding) owner.getToolView()).tvTry;
                String template = owner.getString(R.string.try_s);
                Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.try_s)");
                // Same nesting as the yearly case, with _1_month as the inner string.
                String text = String.format(template, Arrays.copyOf(new Object[]{String.format(owner.getString(R.string._1_month), Arrays.copyOf(new Object[]{1}, 1))}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                trialText.setText(text);
                return;
            }
        }
    }

    /** The listener for a view of this screen, its type picked by the view: back 0, year 1, month 2. */
    public static View.OnClickListener instance(SubscribeActivity activity) {
        // Any view that is neither ivBack nor layout_year gets type 2, so an unknown view shows
        // the monthly trial text.
        return view -> new SubscribeClickListener(activity, view.getId() == R.id.ivBack ? 0 : view.getId() == R.id.layout_year ? 1 : 2).onClick(view);
    }

    public SubscribeClickListener(SubscribeActivity subscribeActivity, int type) {
        this.type = type;
        this.activity = subscribeActivity;
    }
}
