/*
 * An activity that only shows a MessageDialog with the message extra and one sure button. It
 * finishes when the button is clicked or the dialog is cancelled.
 */
package com.torravel.foreign.base.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravanex.brabelix.R
import com.torravel.foreign.other.widget.dialog.MessageDialog

/**
 * 在任何界面之上弹出的提示框（如网络错误），点确定后关闭
 */
class GlobalDialogActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = MessageDialog.Builder()
            .setContext(this)
            .setContent(intent.getStringExtra(EXTRA_MESSAGE))
            .setButtonTexts(R.string.sure)
            .setClickListener { finish() }
            .build()
        // Without this, cancelling the dialog, for example with back, would leave the empty
        // activity on screen.
        dialog.setOnCancelListener { finish() }
        dialog.show()
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK in createIntent is what lets a non-Activity context start this
     * activity.
     */
    companion object {
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_MESSAGE = "extra_message"

        /** 可以用Application的context启动 */
        @JvmStatic
        fun createIntent(context: Context, type: Int, message: String): Intent =
            Intent(context, GlobalDialogActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
