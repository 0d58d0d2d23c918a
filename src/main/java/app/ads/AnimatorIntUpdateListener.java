/*
 * Relays a ValueAnimator's integer frames to a callback and signals the end once a frame reaches a
 * given value; values that are not Integer, such as those from a float animator, are skipped
 * entirely.
 */
package app.ads;

import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnimatorIntUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Function1 onAnimUpdate;
    public final int targetValue;
    public final Function0 onAnimEnd;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        Number number = animatedValue instanceof Integer ? (Integer) animatedValue : null;
        if (number != null) {
            onAnimUpdate.invoke(Integer.valueOf(number.intValue()));
            // Fires on every frame equal to targetValue, so a target inside the animated range
            // triggers onAnimEnd mid-animation.
            if (targetValue == number.intValue()) {
                onAnimEnd.invoke();
            }
        }
    }

    public AnimatorIntUpdateListener(Function1 onAnimUpdate, int targetValue, Function0 onAnimEnd) {
        this.onAnimUpdate = onAnimUpdate;
        this.targetValue = targetValue;
        this.onAnimEnd = onAnimEnd;
    }
}
