/*
 * Shows the outcome of the Bluetooth check. The code from the intent picks a message from a string
 * array and sets which actions the two buttons offer. Code 0 offers the description and plain
 * feedback; any other code offers a retry and feedback that carries the code. Each click is
 * handled by its own listener class.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 蓝牙检测结果: 正常时可看说明或反馈; 有问题时说明原因, 可重新检测或带着结果码反馈
 */
class BleDetectionResultActivity : BaseActivity() {

    companion object {
        private const val EXTRA_CHECK_CODE = "check_code"

        fun newIntent(context: Context, checkCode: Int): Intent =
                Intent(context, BleDetectionResultActivity::class.java).putExtra(EXTRA_CHECK_CODE, checkCode)

        /**
         * A missing extra reads as 0, which takes the success branch.
         */
        fun getCheckCode(activity: BleDetectionResultActivity): Int = activity.intent.getIntExtra(EXTRA_CHECK_CODE, 0)
    }

    override val resId: Int = R.layout.activity_ble_detection_result

    override fun initData() {
        // Without a title bar the whole setup is skipped, and no text or button listener is set.
        val bar = titleBar ?: return
        bar.setTitle(getString(R.string.ble_detection_title))
        bar.backBtn.setOnClickListener(InitDataDescClick(bar, this))
        val checkCode = getCheckCode(this)
        val first = findViewById<Button>(R.id.bleDetectionFirstBtn)
        val second = findViewById<Button>(R.id.bleDetectionSecondBtn)
        val messages = resources.getStringArray(R.array.ble_detection_results)
        // The code is clamped to the array's range. With six messages, code 9 shows index 5 and a
        // negative code shows index 0.
        findViewById<TextView>(R.id.bleDetectionResultTv).text = messages[checkCode.coerceIn(0, messages.size - 1)]
        second.setText(R.string.ble_detection_feedback)
        if (checkCode == 0) {
            first.setText(R.string.ble_detection_desc)
            first.setOnClickListener(ShowSuccessDescClick(first, this))
            second.setOnClickListener(ShowSuccessFeedbackClick(second, this))
        } else {
            first.setText(R.string.ble_detection_retry)
            first.setOnClickListener(ShowFailureRetryClick(first, this))
            // The check code is passed along so the feedback can include it.
            second.setOnClickListener(ShowFailureFeedbackClick(second, this, checkCode))
        }
    }
}
