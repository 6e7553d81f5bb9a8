/*
 * Wraps a platform Dialog built from a layout whose title, message, two buttons and divider all
 * start hidden. Builder collects text, colors, listeners and cancelability. build then creates the
 * dialog, passes each non-empty value to its view through the private setters, and ends with
 * applyTo, which decides what becomes visible and which background each button gets. Callers can
 * only get an instance through Builder, then use show, dismiss or isShowing.
 */
package caldaNix.brabelixOmegafit0oOo.brabelix0Omegafitmegafito.brabelixOmegafit00Oo.brabelixOmegafitooo0

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.dravanex.brabelix.R

class QnDialog private constructor(private val context: Context) {
    companion object {
        /**
         * NO_VALUE (-1) means no color was chosen; each color setter skips setTextColor when it
         * sees it, so the layout's own color stays.
         */
        const val NO_VALUE = -0x1
        const val EMPTY = ""
    }

    private val display: Display
    private lateinit var dialog: Dialog

    private lateinit var bgLayout: LinearLayout
    private lateinit var titleTv: TextView
    private lateinit var msgTv: TextView
    private lateinit var negBtn: Button
    private lateinit var posBtn: Button
    private lateinit var lineIv: ImageView

    init {
        // The default display is read once here; initViews uses its width to size the dialog.
        display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        initViews()
    }

    /**
     * Runs from init before any setter, because every lateinit view field and the dialog are first
     * assigned here.
     */
    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.qn_dialog, null)

        bgLayout = v.findViewById<View>(R.id.qn_dialog_bg_ll) as LinearLayout
        titleTv = v.findViewById<View>(R.id.qn_dialog_title_tv) as TextView
        msgTv = v.findViewById<View>(R.id.qn_dialog_msg_tv) as TextView
        negBtn = v.findViewById<View>(R.id.qn_dialog_neg_btn) as Button
        posBtn = v.findViewById<View>(R.id.qn_dialog_pos_btn) as Button
        lineIv = v.findViewById<View>(R.id.qn_dialog_line_iv) as ImageView

        // Starting with everything hidden means only the views that applyTo turns back on are
        // shown.
        hideAllViews()

        dialog = Dialog(context, R.style.qn_dialog_style)
        dialog.setContentView(v)

        // The width is 80% of the display width, truncated (for example, 1080 px gives 864 px);
        // the height wraps the content.
        bgLayout.layoutParams = FrameLayout.LayoutParams((display.width * 0.80).toInt(), FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    private fun hideAllViews(): QnDialog {
        titleTv.visibility = View.GONE
        msgTv.visibility = View.GONE
        negBtn.visibility = View.GONE
        posBtn.visibility = View.GONE
        lineIv.visibility = View.GONE
        return this
    }

    private fun setTitle(title: String, titleColor: Int = NO_VALUE) {
        titleTv.text = title
        if (titleColor != NO_VALUE) {
            this.titleTv.setTextColor(titleColor)
        }
    }

    /**
     * A null builder leaves the message text unchanged; no color is applied to a spanned message.
     */
    private fun setSpanMsg(spanString: SpannableStringBuilder?) {
        if (spanString != null) {
            msgTv.text = spanString
        }
    }

    private fun setMsg(msg: String, msgColor: Int = NO_VALUE) {
        msgTv.text = msg
        if (msgColor != NO_VALUE) {
            msgTv.setTextColor(msgColor)
        }
    }

    /**
     * The click handler runs the optional listener first and then dismisses, so the listener runs
     * while the dialog is still showing; a null listener only closes the dialog.
     */
    private fun setPosBtn(text: String, color: Int, listener: View.OnClickListener?) {
        if (color != NO_VALUE) {
            posBtn.setTextColor(color)
        }
        posBtn.text = text
        posBtn.setOnClickListener { v ->
            listener?.onClick(v)
            this.dismiss()
        }
    }

    private fun setNegBtn(text: String, color: Int, listener: View.OnClickListener?) {
        if (color != NO_VALUE) {
            negBtn.setTextColor(color)
        }
        negBtn.text = text
        negBtn.setOnClickListener { v ->
            listener?.onClick(v)
            this.dismiss()
        }
    }


    /**
     * Passed straight to Dialog.setCancelable, using the builder's outSideCancelable, which
     * defaults to true.
     */
    private fun setCancelable(cancel: Boolean) {
        dialog.setCancelable(cancel)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    fun show() {
        dialog.show()
    }

    /**
     * Builder only stores values, and a later call replaces an earlier one of the same kind;
     * nothing touches views until build.
     */
    class Builder(private val context: Context) {
        private var showTitle: Boolean = false
        private var showMsg: Boolean = false
        private var showPosBtn: Boolean = false
        private var showNegBtn: Boolean = false

        private var titleText: String = EMPTY
        private var msgText: String = EMPTY

        private var spanMsg: SpannableStringBuilder? = null
        private var posText: String = EMPTY
        private var negText: String = EMPTY
        private var titleColor: Int = NO_VALUE
        private var msgColor: Int = NO_VALUE
        private var posColor: Int = NO_VALUE
        private var negColor: Int = NO_VALUE
        private var posListener: View.OnClickListener? = null
        private var negListener: View.OnClickListener? = null
        private var outSideCancelable: Boolean = true

        /**
         * showTitle set here does not decide anything: build recomputes it from titleText, so
         * title("") still leaves the title hidden.
         */
        fun title(title: String, titleColor: Int = NO_VALUE): Builder {
            showTitle = true
            titleText = title
            this.titleColor = titleColor
            return this
        }

        /**
         * The resource id is resolved to a string right away with context.getString.
         */
        fun title(titleRes: Int, titleColor: Int = NO_VALUE): Builder {
            showTitle = true
            titleText = context.getString(titleRes)
            this.titleColor = titleColor
            return this
        }

        fun msg(msg: String, msgColor: Int = NO_VALUE): Builder {
            showMsg = true
            msgText = msg
            this.msgColor = msgColor
            return this
        }

        /**
         * In build, a span message takes precedence over any plain msg text, whatever the call
         * order, and msgColor is not applied to it.
         */
        fun msg(spanString: SpannableStringBuilder): Builder {
            showMsg = true
            spanMsg = spanString
            return this
        }

        fun msg(msgRes: Int, msgColor: Int = NO_VALUE): Builder {
            showMsg = true
            msgText = context.getString(msgRes)
            this.msgColor = msgColor
            return this
        }

        fun cancel(cancel: Boolean): Builder {
            this.outSideCancelable = cancel
            return this
        }

        /**
         * Here color is a color resource id, resolved through ContextCompat.getColor; the button
         * appears only if text is non-empty.
         */
        fun positiveButton(text: String, listener: View.OnClickListener?, color: Int = NO_VALUE): Builder {
            this.posText = text
            this.posListener = listener
            if (color != NO_VALUE) {
                this.posColor = ContextCompat.getColor(context, color)
            }
            return this
        }

        /**
         * This overload takes a color string such as "#FF0000"; Color.parseColor throws
         * IllegalArgumentException for a string it cannot parse.
         */
        fun positiveButton(text: String, color: String = EMPTY, listener: View.OnClickListener?): Builder {
            this.posText = text
            this.posListener = listener
            if (color != EMPTY) {
                this.posColor = Color.parseColor(color)
            }
            return this
        }

        /**
         * Same as positiveButton, for the negative button: color is a resource id resolved through
         * ContextCompat.getColor.
         */
        fun negativeButton(text: String, listener: View.OnClickListener?, color: Int = NO_VALUE): Builder {
            this.negText = text
            this.negListener = listener
            if (color != NO_VALUE) {
                this.negColor = ContextCompat.getColor(context, color)
            }
            return this
        }

        fun negativeButton(text: String, color: String = EMPTY, listener: View.OnClickListener?): Builder {
            this.negText = text
            this.negListener = listener
            if (color != EMPTY) {
                this.negColor = Color.parseColor(color)
            }
            return this
        }

        /**
         * Each call creates a new QnDialog. The show flags are recomputed from whether each text
         * is empty, and only non-empty parts reach the setters.
         */
        fun build(): QnDialog {
            val dialog = QnDialog(context)

            if (TextUtils.isEmpty(titleText)) {
                showTitle = false
            } else {
                showTitle = true
                dialog.setTitle(titleText, titleColor)
            }

            // A message counts as present if either plain text is non-empty or a span was given.
            if (TextUtils.isEmpty(msgText) && spanMsg == null) {
                showMsg = false
            } else {
                showMsg = true
                if (spanMsg != null)
                    dialog.setSpanMsg(spanMsg)
                else
                    dialog.setMsg(msgText, msgColor)
            }

            dialog.setCancelable(outSideCancelable)

            // An empty posText hides the positive button even if a listener was given.
            if (TextUtils.isEmpty(posText)) {
                showPosBtn = false
            } else {
                showPosBtn = true
                dialog.setPosBtn(posText, posColor, posListener)
            }

            if (TextUtils.isEmpty(negText)) {
                showNegBtn = false
            } else {
                showNegBtn = true
                dialog.setNegBtn(negText, negColor, negListener)
            }

            // Must come after the setters, because it may overwrite the positive button's text and
            // click handler.
            applyTo(dialog)
            return dialog
        }

        // Shows the configured views and picks the button backgrounds for the button combination
        private fun applyTo(dialog: QnDialog) {
            // With neither title nor message, the title view is still shown, holding empty text.
            if (!showTitle && !showMsg) {
                dialog.titleTv.text = ""
                dialog.titleTv.visibility = View.VISIBLE
            }
            if (showTitle) {
                dialog.titleTv.visibility = View.VISIBLE
            }
            if (showMsg) {
                dialog.msgTv.visibility = View.VISIBLE
            }
            // With no buttons configured, the positive button is shown with empty text and a
            // single-button background; its handler only dismisses.
            if (!showPosBtn && !showNegBtn) {
                dialog.posBtn.text = ""
                dialog.posBtn.visibility = View.VISIBLE
                dialog.posBtn.setBackgroundResource(R.drawable.qn_dialog_btn_single_bg)
                dialog.posBtn.setOnClickListener { dialog.dismiss() }
            }
            // With both buttons, the positive one gets the left background, the negative one the
            // right, and the divider is shown between them.
            if (showPosBtn && showNegBtn) {
                dialog.posBtn.visibility = View.VISIBLE
                dialog.posBtn.setBackgroundResource(R.drawable.qn_dialog_btn_left_bg)
                dialog.negBtn.visibility = View.VISIBLE
                dialog.negBtn.setBackgroundResource(R.drawable.qn_dialog_btn_right_bg)
                dialog.lineIv.visibility = View.VISIBLE
            }
            // A lone positive button uses the single-button background.
            if (showPosBtn && !showNegBtn) {
                dialog.posBtn.visibility = View.VISIBLE
                dialog.posBtn.setBackgroundResource(R.drawable.qn_dialog_btn_single_bg)
            }
            // A lone negative button also uses the single-button background.
            if (!showPosBtn && showNegBtn) {
                dialog.negBtn.visibility = View.VISIBLE
                dialog.negBtn.setBackgroundResource(R.drawable.qn_dialog_btn_single_bg)
            }
        }
    }
}
