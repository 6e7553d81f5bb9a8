package com.torravel.foreign.base.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.dravanex.brabelix.R

/**
 * 全局提示框: 在任何界面上弹出一条消息 (如网络错误), 点确定关闭
 */
class GlobalDialogActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_global_dialog)
        findViewById<TextView>(R.id.messageTv).text = intent.getStringExtra(KEY_MESSAGE)
        findViewById<Button>(R.id.sureBtn).setOnClickListener { finish() }
    }

    companion object {
        private const val KEY_TYPE = "key_dialog_type"
        private const val KEY_MESSAGE = "key_dialog_message"

        /** 从 Application 的 context 打开, 所以带 NEW_TASK */
        @JvmStatic
        fun createIntent(context: Context, type: Int, message: String): Intent =
            Intent(context, GlobalDialogActivity::class.java)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
