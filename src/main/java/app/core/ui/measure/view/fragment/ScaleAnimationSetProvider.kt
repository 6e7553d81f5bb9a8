/*
 * Each call builds a new pulse animation: three scale steps around the view's center, staggered by
 * start offsets in one set.
 */
package app.core.ui.measure.view.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

internal object ScaleAnimationSetProvider : () -> AnimationSet {
    /**
     * true makes all three children share the set's interpolator.
     */
    override fun invoke(): AnimationSet = AnimationSet(true).apply {
        ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            addAnimation(this)
        }
        // Starts at 500 ms while the first shrink (0–1000 ms) is still running, growing from 0.6
        // to 1.3.
        ScaleAnimation(0.6f, 1.3f, 0.6f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            startOffset = 500
            duration = 1000
            addAnimation(this)
        }
        // Starts at 1500 ms, when the growth ends, and settles back to 1.0 at 1800 ms.
        ScaleAnimation(1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            startOffset = 1500
            duration = 300
            addAnimation(this)
        }
    }
}
