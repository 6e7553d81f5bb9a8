/*
 * Returns a new scale pulse on each call, centred on the view: 1.0 to 0.6 over the first second,
 * 0.6 to 1.3 from 500 to 1500 ms, then 1.3 to 1.0 until 1800 ms.
 */
package app.main.module.ui.home.titlebar

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

internal object TitleBarAnimationFactory : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        // Passing true makes the three stages share one interpolator.
        val animSet = AnimationSet(true)
        var scaleAnimation = ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 1000
        animSet.addAnimation(scaleAnimation)
        scaleAnimation = ScaleAnimation(0.6f, 1.3f, 0.6f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.startOffset = 500
        scaleAnimation.duration = 1000
        animSet.addAnimation(scaleAnimation)
        scaleAnimation = ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 300
        // Begins when the second stage finishes, so the settle never overlaps it.
        scaleAnimation.startOffset = 1500
        animSet.addAnimation(scaleAnimation)
        return animSet
    }

}
