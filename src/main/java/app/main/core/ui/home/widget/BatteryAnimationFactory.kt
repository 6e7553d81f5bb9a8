/*
 * Builds a fresh pulse animation on each call: three scale steps, all pivoting on the view's
 * centre, are placed in one set with staggered start offsets.
 */
package app.main.core.ui.home.widget

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

object BatteryAnimationFactory : () -> AnimationSet {
    override fun invoke(): AnimationSet {

        // Passing true makes every child use the set's shared interpolator.
        val animationSet = AnimationSet(true)
        val scaleAnimation =
            ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 1000
        animationSet.addAnimation(scaleAnimation)

        // Starts at 500 ms, while the first scale still runs until 1000 ms, so the set combines
        // the two overlapping scales.
        val secondScale = ScaleAnimation(0.6f, 1.3f, 0.6f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        secondScale.startOffset = 500
        secondScale.duration = 1000
        animationSet.addAnimation(secondScale)

        val thirdScale = ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        thirdScale.duration = 300
        // Begins at 1500 ms, so the whole set ends at 1800 ms.
        thirdScale.startOffset = 1500
        animationSet.addAnimation(thirdScale)
        return animationSet

    }
}
