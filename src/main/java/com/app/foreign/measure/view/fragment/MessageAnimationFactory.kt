/*
 * Builds a pulse animation that shrinks a view about its centre, swells it past full size, then
 * settles it back, as one set lasting 1800 ms.
 */
package com.app.foreign.measure.view.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

class MessageAnimationFactory : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        // Passing true makes every child animation share the set's interpolator.
        val animationSet = AnimationSet(true)

        // Pivots of 0.5 relative to self keep the view centred; this step runs 0–1000 ms.
        val scaleAnimation1 = ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
        }
        animationSet.addAnimation(scaleAnimation1)

        // Starts at 500 ms, while the shrink is still running, and ends at 1500 ms.
        val scaleAnimation2 = ScaleAnimation(0.6f, 1.3f, 0.6f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            startOffset = 500
            duration = 1000
        }
        animationSet.addAnimation(scaleAnimation2)

        // Runs 1500–1800 ms, bringing the nominal scale from 1.3 back to 1.
        val scaleAnimation3 = ScaleAnimation(1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 300
            startOffset = 1500
        }
        animationSet.addAnimation(scaleAnimation3)

        return animationSet
    }
}
