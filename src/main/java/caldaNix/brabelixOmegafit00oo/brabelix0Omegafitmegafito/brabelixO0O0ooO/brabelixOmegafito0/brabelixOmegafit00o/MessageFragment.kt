/*
 * A fragment that, in guest mode only, restyles a message bar according to an integer style code,
 * and lazily builds its title bar, message item view and a badge scale animation. Reading
 * styleListener yields the lambda, which looks up the message group and its text view, styles
 * both, calls updateMessageLayout and then sets the final click handler. Style 0 gives a dark bar
 * whose click reaches the presenter's onMoreClick, style 1 a translucent bar that opens
 * NewSystemMessageActivity. Any other code, or guest mode being off, leaves the views untouched.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelixOmegafit00o

import android.graphics.Color
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import app.ui.main.common.component.titlebar.MessageTitleBar
import app.ui.main.measure.item.MessageItemView
import app.ui.widget.text.applyTextStyle
import com.torravel.foreign.base.config.AppConfig
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.dravanex.brabelix.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.onClick

class MessageFragment : BaseFragment<MessageContract.View, MessageContract.Presenter>(), MessageContract.View {

    private val titleBar by lazy { MessageTitleBar() }
    private val messageItemView by lazy { MessageItemView() }
    /**
     * The set runs three stages, all centred on the view: shrink from 1.0 to 0.6 over 0–1000 ms,
     * grow from 0.6 to 1.3 over 500–1500 ms, and settle from 1.3 to 1.0 over 1500–1800 ms. The
     * first two stages overlap between 500 and 1000 ms. The true argument makes the stages share
     * one interpolator.
     */
    private val badgeAnimation by lazy {
        AnimationSet(true).apply {
            addAnimation(ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 1000L
            })
            addAnimation(ScaleAnimation(0.6f, 1.3f, 0.6f, 1.3f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                startOffset = 500L
                duration = 1000L
            })
            addAnimation(ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 300L
                startOffset = 1500L
            })
        }
    }

    /**
     * The getter calls StyleListener on every read, so each access returns a new lambda instance.
     */
    private val styleListener: (Int) -> Unit
        get() = StyleListener()

    private fun StyleListener() : (Int) -> Unit {
        return { style ->
            if (AppConfig.isGuestModeEnabled()) {
                when(style) {
                    0 -> {
                        getMessageGroup()?.apply {
                            // An empty click handler is installed before restyling; the real
                            // handler is set once styling is done.
                            onClick {  }
                            // The ARGB literal is a Long above Int.MAX_VALUE, so toInt keeps its
                            // 32 bits as a negative Int.
                            backgroundColor = 0xff3e3e3e.toInt()
                            getMessageText()?.apply {
                                applyTextStyle(15f, Color.WHITE)
                                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image, 0, 0, 0)
                                // The margin cast assumes the text sits in a RelativeLayout; any
                                // other params type throws ClassCastException.
                                compoundDrawablePadding = context.dip(5)
                                (layoutParams as RelativeLayout.LayoutParams).setMarginStart(context.dip(8))
                            }
                            // Called only after the text's size, icon and margin have changed.
                            updateMessageLayout()
                            backgroundResource = R.drawable.delete_message_read
                            (layoutParams as RelativeLayout.LayoutParams).marginEnd = context.dip(8)
                            onClick { presenter.onMoreClick() }
                        }
                    }
                    1 -> {
                        getMessageGroup()?.apply {
                            onClick { context.startActivity(NewSystemMessageActivity.newIntent(context)) }
                            // Alpha 0x99 over black gives a translucent dark background, lighter
                            // than the opaque grey of style 0.
                            backgroundColor = 0x99000000.toInt()
                            getMessageText()?.apply {
                                applyTextStyle(13f, Color.WHITE)
                                text = context.resources.getString(R.string.new_message_notice)
                                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unread_notification_icon, 0, 0, 0)
                                compoundDrawablePadding = context.dip(15)
                                (layoutParams as RelativeLayout.LayoutParams).setMarginStart(context.dip(15))
                            }
                            updateMessageLayout()
                            backgroundResource = R.drawable.enter_inbox
                            (layoutParams as RelativeLayout.LayoutParams).marginEnd = context.dip(15)
                            onClick { context.startActivity(NewSystemMessageActivity.newIntent(context)) }
                        }
                    }
                }
            }
        }
    }

}
