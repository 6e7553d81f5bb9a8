/*
 * Shows the outcome of a height-device scan, driven by an integer extra that getCallIntent writes
 * and initViews reads back under the same key. initViews styles the title bar and the confirm
 * button, then picks showScanSuccess or showScanFailed to fill the layout. The confirm button's
 * click branches on the same value: success returns to MainActivity, and failure finishes with
 * RESULT_CANCELED and a "RE_SCAN" extra for the caller.
 */
package com.torravel.foreign.measure.view.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.torravel.foreign.base.ext.setButtonStyle
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.brabelix.R

class ScanHeightDeviceResultActivity : BaseActivity(), View.OnClickListener{

    /**
     * Holds the result code; a value other than 0 or 1 leaves the layout's own content in place
     * and makes the button do nothing.
     */
    private var scanResult = 0

    companion object {

        const val scanResultSuccess: Int = 0
        const val scanResultFailed: Int = 1

        /**
         * The argument defaults to scanResultFailed, so a caller that omits it gets the failure
         * screen.
         */
        fun getCallIntent(
            context: Context,
            scanResult: Int = scanResultFailed,
        ): Intent {
            return Intent(
                context,
                ScanHeightDeviceResultActivity::class.java,
            )
                .putExtra("scan_height_device_result", scanResult)
        }
    }

    override val resId: Int
        get() = R.layout.activity_scan_height_device_result

    override fun initViews() {
        // The fallback 0 equals scanResultSuccess, so an intent without this extra shows the
        // success screen, unlike getCallIntent's failed default.
        scanResult = intent.getIntExtra("scan_height_device_result", 0)
        titleBar = findViewById<View>(R.id.titleBar) as TitleBar
        titleBar?.let { titleBar ->
            titleBar.applyThemeColor(titleBar.themeColor)
            titleBar.titleTv.setTextColor(Color.BLACK)
            titleBar.bottomLineView.visibility = View.VISIBLE
            titleBar.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            titleBar.backBtn.setOnClickListener {
                this.finish()
            }
        }

        val button1 = findViewById<Button>(R.id.btn_sure)
        // the two trailing style arguments keep their default values
        button1.setButtonStyle(
            getThemeColor(),
            Color.WHITE,
            15f,
        )

        if (scanResult == scanResultSuccess) {
            showScanSuccess()
        } else if (scanResult == scanResultFailed) {
            showScanFailed()
        }

        findViewById<Button>(R.id.btn_sure).setOnClickListener(this)
    }

    fun showScanFailed(){
        val textView1 = findViewById<TextView>(R.id.tv_description)
        // INVISIBLE hides the description but keeps its space in the layout, unlike GONE.
        textView1.visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_result_title).setText(R.string.no_scan_device)
        findViewById<ImageView>(R.id.iv_result_icon).setBackgroundResource(R.drawable.scan_height_device_failed_icon)
        findViewById<Button>(R.id.btn_sure).setText(R.string.re_search)
    }

    fun showScanSuccess(){
        val textView1 = findViewById<TextView>(R.id.tv_description)
        textView1.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_result_title).setText(R.string.add_success)
        textView1.setText(R.string.height_device_note)
        findViewById<ImageView>(R.id.iv_result_icon).setBackgroundResource(R.drawable.add_height_device_success_icon)
        findViewById<Button>(R.id.btn_sure).setText(R.string.sure)
    }

    override fun onClick(v: View?) {
        if (scanResult == scanResultSuccess) {
            val intent = MainActivity.getCallIntent(getContext(), -1)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            this.finish()
        } else if (scanResult == scanResultFailed) {
            // ask the caller to start scanning again
            val intent = Intent()
            intent.putExtra("result", "RE_SCAN")
            // The result is set before finish() so that it reaches an activity that started this
            // one for a result.
            this.setResult(Activity.RESULT_CANCELED, intent)
            this.finish()
        }
    }
}
