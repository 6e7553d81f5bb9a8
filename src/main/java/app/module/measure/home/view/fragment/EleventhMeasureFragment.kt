/*
 * Styles a message banner into one of two looks and builds a pulsing scale animation for it. The
 * clickListener function takes a state code: 1 shows a new-message notice whose click opens the
 * system message screen, and 0 shows a darker look whose click goes to a lazily created presenter.
 * Both looks apply only while guest mode is enabled. A load type and a completion callback are
 * stored either by the secondary constructor or by loadMessage.
 */
package app.module.measure.home.view.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import app.module.measure.home.presenter.MeasurePresenter
import app.module.widget.style.setTextStyle
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.dravanex.brabelix.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip

/** 消息**/
open class EleventhMeasureFragment(): MeasurePresenter() {

    /**
     * Delegates to the no-argument constructor first, then overwrites the default REFRESH type and
     * the null callback with the given values.
     */
    constructor(clearCachSign: () -> Unit = {}, type:MessageLoader.LoadType = MessageLoader.LoadType.REFRESH):this(){
        this.mType = type
        this.callback = clearCachSign
    }

    var clickListener = MessageLayoutStyler()
    /**
     * Called with a state code; only 1 and 0 change the views, and any other value leaves them as
     * they are.
     */
    inner class MessageLayoutStyler(): (Int)->Unit{
        override fun invoke(p1: Int) {
            when{
                // This check comes first, so when guest mode is disabled nothing is styled,
                // whatever the state code.
                !FeatureFlags . isGuestModeEnabled() -> {}
                1 == p1 -> {
                    // The layoutParams casts in this branch throw ClassCastException unless both
                    // views sit inside a RelativeLayout.
                    messageLayout()?.let {
                        it.setOnClickListener { _ ->
                            it.context.startActivity(NewSystemMessageActivity.intent(it.context))
                        }
                        it.backgroundColor = 0x99000000.toInt()

                        messageTextView()?.let {
                            it.setTextStyle(13f,textColorStateList = 0xffffffff.toInt())
                            it.text =  it.context.resources.getString(R.string.new_message_notice)
                            it.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unread_notification_icon,0,0,0)
                            it.compoundDrawablePadding = it.context.dip(15)
                            (it.layoutParams as RelativeLayout.LayoutParams).marginStart = it.context.dip(15)

                        }
                        resetLayout()

                        // Setting backgroundResource here replaces the background color set at the
                        // start of this branch.
                        it.backgroundResource = R.drawable.enter_inbox
                        (it.layoutParams as RelativeLayout.LayoutParams).marginEnd = it.context.dip(15)
                        it.setOnClickListener { _ ->
                            it.context.startActivity(NewSystemMessageActivity.intent(it.context))
                        }
                    }
                }
                0 == p1 -> {
                    messageLayout()?.let {
                        // Clears the listener set by an earlier state-1 call before the new look
                        // is applied.
                        it.setOnClickListener {}
                        it.backgroundColor = 0xff3e3e3e.toInt()
                        messageTextView()?.let {
                            it.setTextStyle(15f,textColorStateList = 0xffffffff.toInt())
                            it.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image,0,0,0)
                            it.compoundDrawablePadding = it.context.dip(5)
                            (it.layoutParams as RelativeLayout.LayoutParams).marginStart = it. context. dip(8)

                        }
                        resetLayout()
                        it.backgroundResource = R.drawable.delete_message_read
                        (it.layoutParams as RelativeLayout.LayoutParams). marginEnd = it. context. dip(8)
                        it.setOnClickListener {
                            // Reading presenter here creates the shared MeasurePresenter on its
                            // first click, through MeasurePresenterFactory.
                            presenter.onMessageClick()
                        }
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * The lazy delegate calls the factory once, so every later click reuses the same instance.
     */
    val presenter by lazy { MeasurePresenterFactory() }
    object MeasurePresenterFactory: () -> MeasurePresenter {
        override fun invoke() = MeasurePresenter()
    }

    /**
     * Only replaces the stored type and callback; it does not touch any views.
     */
    open fun loadMessage(mType: MessageLoader.LoadType, callback: () -> Unit = {}) {
        this.mType = mType
        this.callback = callback
    }

    var animation = ScaleAnimationFactory
    object ScaleAnimationFactory: () -> AnimationSet{
        /**
         * Each call builds a new set. All three steps scale around the view's centre. Shrink 1.0
         * to 0.6 runs from 0 to 1000 ms. Grow 0.6 to 1.3 runs from 500 to 1500 ms, so it overlaps
         * the shrink for 500 ms. Settle 1.3 to 1.0 runs from 1500 to 1800 ms.
         */
        override fun invoke(): AnimationSet {
            // The true argument makes all child animations share the set's interpolator.
            val animationSet = AnimationSet(true)
            val littleAnimation = ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f)
            littleAnimation.duration = 1000
            animationSet.addAnimation(littleAnimation)

            val obAnimation = ScaleAnimation(0.6f, 1.3f, 0.6f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f)
            obAnimation.startOffset=500
            obAnimation.duration = 1000
            animationSet.addAnimation(obAnimation)

            val originalAnimation = ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f)
            originalAnimation.duration = 300
            originalAnimation.startOffset=1500
            animationSet.addAnimation(originalAnimation)
            return animationSet
        }

    }
    private var mType: MessageLoader.LoadType = MessageLoader.LoadType.REFRESH
    /**
     * Stays null when the no-argument constructor is used, until loadMessage sets it.
     */
    private var callback: (() -> Unit) ? = null
    var message: MeasureMessage?=null
}
