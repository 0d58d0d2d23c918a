/*
 * Drives one linear integer animation at a time, kept in the animator field: startAnimation builds
 * and starts it from from to to over duration milliseconds, and cancelAnimation stops it and
 * clears the field.
 */
package app.ads

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModel

abstract class AnimatedValueViewModel : ViewModel() {

    var animator: ValueAnimator? = null

    fun startAnimation(
        from: Int,
        to: Int,
        duration: Long,
        onAnimUpdate: ((Int) -> Unit)?,
        onAnimEnd: () -> Unit
    ) {
        // Stops any earlier run first, so two animators never drive the same callbacks.
        cancelAnimation()
        animator = ValueAnimator.ofInt(from, to).apply {
            setDuration(duration)
            interpolator = LinearInterpolator()
            addUpdateListener(
                AnimatorIntUpdateListener(onAnimUpdate, to, onAnimEnd)
            )
            start()
        }
    }

    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }
}
