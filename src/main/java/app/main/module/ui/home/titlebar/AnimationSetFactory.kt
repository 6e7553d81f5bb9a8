/*
 * Builds a new pulse animation on each call that shrinks a view, enlarges it, then returns it to
 * full size about its centre, lasting 1800 ms.
 */
package app.main.module.ui.home.titlebar

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

internal object AnimationSetFactory : () -> AnimationSet {

    override fun invoke(): AnimationSet {
        val animSet = AnimationSet(true)
        var scaleAnimation = ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 1000
        animSet.addAnimation(scaleAnimation)
        // Offset by 500 ms, so it overlaps the first stage until 1000 ms.
        scaleAnimation = ScaleAnimation(0.6f, 1.3f, 0.6f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.startOffset = 500
        scaleAnimation.duration = 1000
        animSet.addAnimation(scaleAnimation)
        // Starts as the second stage ends (500 + 1000 = 1500 ms).
        scaleAnimation = ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 300
        scaleAnimation.startOffset = 1500 //动画起始时间
        animSet.addAnimation(scaleAnimation)
        return animSet
    }
}
