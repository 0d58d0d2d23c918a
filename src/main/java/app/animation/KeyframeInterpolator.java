package app.animation;

import android.view.animation.Interpolator;

import app.math.MathHelper;

/**
 * A {@link Interpolator} that performs a keyframe interpolation between a set of values.
 * <p>
 * The keyframes are uniformly distributed in time.
 */
public abstract class KeyframeInterpolator implements Interpolator {

    /**
     * Every keyframe gets an equal share of t; with 5 values the step is 0.25.
     */
    public final float[] values;
    public final float step; // assuming values are uniformly distributed in t axis.

    public KeyframeInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float t) {
        // Outside (0, 1) the result is pinned to 0 or 1, not to the first or last value.
        if (t >= 1) return 1;
        else if (t <= 0) return 0;

        // The clamp keeps index + 1 inside the array; values needs at least two entries. For 5
        // values and t = 0.6, index is 2 and the fraction is (0.6 - 0.5) / 0.25 = 0.4.
        int index = Math.min((int) (t * (values.length - 1)), values.length - 2);
        return MathHelper.interpolate(values[index + 1], values[index], (t - index * step) / step, values[index]);
    }
}
