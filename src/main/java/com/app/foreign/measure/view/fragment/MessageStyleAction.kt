/*
 * Restyles the measure fragment's message bar for a style code, but only while the message feature
 * flag is on. Code 0 shows the unknown-data notice on a light background, with a click handled by
 * the presenter. Code 1 shows the new-message notice on a dark background, with a click that opens
 * the system message activity. Any other code leaves the bar untouched. Each branch skips the
 * layout or the text view when the fragment returns null for it.
 */
package com.app.foreign.measure.view.fragment

import android.graphics.Color
import android.widget.RelativeLayout
import app.module.widget.style.setTextStyle as compoundDrawableSize
import app.module.measure.home.view.fragment.EleventhMeasureFragment as NewMeasureFragment
import com.torravel.foreign.base.config.FeatureFlags
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.dravanex.brabelix.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip

class MessageStyleAction(private val fragment: NewMeasureFragment) : (Int) -> Unit {
    override fun invoke(style: Int) {
        if (FeatureFlags.isMessageEnabled()) {
            when (style) {
                0 -> { // unknown measurement data notice
                    fragment.messageLayout()?.apply {
                        // The click is first set to a no-op; the real handler is attached only at
                        // the end of this block.
                        setOnClickListener { }
                        backgroundColor = 0xccffffff.toInt()
                        fragment.messageTextView()?.apply {
                            compoundDrawableSize(13f, Color.BLACK)
                            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image, 0, 0, 0)
                            // dip converts density-independent units to pixels for the current
                            // screen.
                            compoundDrawablePadding = dip(5)
                            (layoutParams as RelativeLayout.LayoutParams).marginStart = dip(8)
                        }
                        // resetLayout runs after the text view is styled and before the layout's
                        // own background and margin are set.
                        fragment.resetLayout()
                        backgroundResource = R.drawable.delete_message_read
                        (layoutParams as RelativeLayout.LayoutParams).marginEnd = dip(8)
                        // Only code 0 routes the click to the presenter rather than straight to an
                        // activity.
                        setOnClickListener { fragment.presenter.onMessageClick() }
                    }
                }
                1 -> { // new message notice
                    fragment.messageLayout()?.apply {
                        setOnClickListener { context.startActivity(NewSystemMessageActivity.intent(context)) }
                        backgroundColor = 0x99000000.toInt()
                        fragment.messageTextView()?.apply {
                            compoundDrawableSize(13f, Color.WHITE)
                            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unread_notification_icon, 0, 0, 0)
                            compoundDrawablePadding = dip(15)
                            (layoutParams as RelativeLayout.LayoutParams).marginStart = dip(15)
                            // Only code 1 sets the text; code 0 keeps whatever text the view
                            // already shows.
                            text = context.resources.getString(R.string.new_message_notice)
                        }
                        fragment.resetLayout()
                        backgroundResource = R.drawable.enter_inbox
                        (layoutParams as RelativeLayout.LayoutParams).marginEnd = dip(15)
                        // The same activity launch is set again here, after the restyling steps,
                        // so it replaces the listener set at the start of the block.
                        setOnClickListener { context.startActivity(NewSystemMessageActivity.intent(context)) }
                    }
                }
            }
        }
    }

}
