/*
 * Each call builds a new pulse about the view's centre: shrink, grow past full size, then settle
 * back. The steps share one interpolator through AnimationSet(true) and are timed by start
 * offsets, ending near 1800 ms.
 */
package app.core.base.view.widget.main

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

private object ScaleAnimationSet: () -> AnimationSet {


    override fun invoke(): AnimationSet {
        val animationSet = AnimationSet(true)
        var scaleAnimation = ScaleAnimation(
            1f, 0.6f, 1f, 0.6f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        //设置动画持续时长
        scaleAnimation.setDuration(1000)
        animationSet.addAnimation(scaleAnimation)

        // This step starts at 500 ms, midway through the shrink, so the two scales overlap until
        // 1000 ms.
        scaleAnimation = ScaleAnimation(
            0.6f,1.3f, 0.6f,1.3f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.startOffset = 500
        scaleAnimation.duration = 1000
        animationSet.addAnimation(scaleAnimation)
        // Runs from 1500 to 1800 ms, right after the grow ends, bringing 1.3 back to 1.
        scaleAnimation = ScaleAnimation(
            1.3f,1f, 1.3f,1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

        scaleAnimation.duration = 300
        scaleAnimation.startOffset = 1500
        animationSet.addAnimation(scaleAnimation)

        return animationSet
    }

}
