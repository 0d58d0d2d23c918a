package app.ads;

import android.animation.ValueAnimator;

public final class AnimatorIntUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ya.l_2 onAnimUpdate;
    public final int targetValue;
    public final ya.a_2 onAnimEnd;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ya.l_2 function1 = this.onAnimUpdate;
        int i = this.targetValue;
        ya.a_2 function0 = this.onAnimEnd;
        p6.c_2.g(function1, "$onAnimUpdate");
        p6.c_2.g(function0, "$onAnimEnd");
        p6.c_2.g(valueAnimator, "it");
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

    public AnimatorIntUpdateListener(ya.l_2 function1, int i, ya.a_2 function0) {
        this.onAnimUpdate = function1;
        this.targetValue = i;
        this.onAnimEnd = function0;
    }
}
