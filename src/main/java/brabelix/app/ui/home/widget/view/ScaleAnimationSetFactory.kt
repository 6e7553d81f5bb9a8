/*
 * Each invocation builds a fresh AnimationSet of three centre-pivoted scale steps whose start
 * offsets chain them: shrink, then overshoot, then settle back to full size.
 */
package brabelix.app.ui.home.widget.view

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

// Builds a pulsing scale animation around the view's centre: shrink, overshoot, then settle back.
internal object ScaleAnimationSetFactory : Function0<AnimationSet> {

    override fun invoke(): AnimationSet {
        return AnimationSet(true).apply {
            val shrink = ScaleAnimation(
                1.0f, 0.6f, 1.0f, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply { duration = 1000L }
            addAnimation(shrink)

            val grow = ScaleAnimation(
                0.6f, 1.3f, 0.6f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                // Grow starts at 500 ms while shrink runs until 1000 ms, so the two overlap for
                // half a second.
                startOffset = 500L
                duration = 1000L
            }
            addAnimation(grow)

            val settle = ScaleAnimation(
                1.3f, 1.0f, 1.3f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 300L
                // Settle begins at 1500 ms, when grow ends, so the whole pulse finishes at 1800
                // ms.
                startOffset = 1500L
            }
            addAnimation(settle)
        }
    }
}
