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
        Function1 function1 = this.onAnimUpdate;
        int i = this.targetValue;
        Function0 function0 = this.onAnimEnd;
        Object animatedValue = valueAnimator.getAnimatedValue();
        // Values that are not Integer, including null, are ignored and neither callback runs.
        Number number = animatedValue instanceof Integer ? (Integer) animatedValue : null;
        if (number != null) {
            function1.invoke(Integer.valueOf(number.intValue()));
            // onAnimEnd follows the update and fires only when a frame equals targetValue exactly,
            // so a skipped value never triggers it.
            if (i == number.intValue()) {
                function0.invoke();
            }
        }
    }

    public AnimatorIntUpdateListener(Function1 function1, int i, Function0 function0) {
        this.onAnimUpdate = function1;
        this.targetValue = i;
        this.onAnimEnd = function0;
    }
}
