/*
 * Downloads a wristband firmware zip and hands it to WristUpdatePresenter to flash the device. The
 * launching intent carries the version, address, device name and URL. A button tap disables the
 * button, downloads on an IO thread into the cache directory, then calls startUpdate with the file
 * path on the main thread. The presenter reports back through the private updateView object, which
 * writes status and progress into one TextView and re-enables the button on failure. Listening
 * starts in onStart and ends in onStop, and onDestroy disposes any pending download.
 */
package com.torravel.foreign.wrist.dfu

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * 手环固件升级: 下载新固件, 再交给 DFU 升级手环, 显示进度和结果
 */
class WristUpdateActivity : BaseActivity() {

    companion object {
        private const val EXTRA_VERSION = "extra_version"
        private const val EXTRA_MAC = "extra_mac"
        private const val EXTRA_DFU_NAME = "extra_dfu_name"
        private const val EXTRA_URL = "extra_url"

        /**
         * version: 新固件版本; mac: 手环地址; dfuName: 升级时手环的名字; url: 固件下载地址;
         * isDfuMode: 手环是否已在升级模式 (两种情况都按地址升级)
         */
        fun getCallIntent(context: Context, version: String, mac: String, dfuName: String, url: String, isDfuMode: Boolean): Intent =
                Intent(context, WristUpdateActivity::class.java)
                        .putExtra(EXTRA_VERSION, version)
                        .putExtra(EXTRA_MAC, mac)
                        .putExtra(EXTRA_DFU_NAME, dfuName)
                        .putExtra(EXTRA_URL, url)
    }

    override val resId: Int
        get() = R.layout.activity_wrist_update

    /**
     * Lazy, so updateView, which is declared further down, is already initialised when the
     * presenter is first built in onStart.
     */
    private val presenter by lazy { WristUpdatePresenter(updateView) }

    private lateinit var statusTv: TextView
    private lateinit var updateBtn: Button
    private var download: Disposable? = null

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.wristbandSetEquipmentUpgrade))
        findViewById<TextView>(R.id.wrist_update_version_tv).text =
                getString(R.string.wrist_update_version, intent.getStringExtra(EXTRA_VERSION))
        statusTv = findViewById(R.id.wrist_update_status_tv)
        updateBtn = findViewById(R.id.wrist_update_btn)
        updateBtn.setOnClickListener { downloadAndUpdate() }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        presenter.unregisterListener()
        super.onStop()
    }

    override fun onDestroy() {
        // Cancels the download subscription so that no callback touches the views after the
        // activity is gone.
        download?.dispose()
        super.onDestroy()
    }

    /** 固件下载到缓存目录, 下载完再开始升级 */
    private fun downloadAndUpdate() {
        // Disabled so a second tap cannot start a parallel download; both failure paths enable it
        // again.
        updateBtn.isEnabled = false
        statusTv.text = getString(R.string.wrist_update_downloading)
        val url = intent.getStringExtra(EXTRA_URL)
        // Uses the same fixed name each time, so a new download overwrites the previous zip.
        val file = File(cacheDir, "wrist_firmware.zip")
        download = Observable.fromCallable {
            // url is required; a missing extra throws inside the callable and ends in the error
            // branch.
            OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute().use { response ->
                val body = response.body()
                // Any non-2xx code, e.g. 404, becomes an IOException, so the error branch resets
                // the button and the status.
                if (!response.isSuccessful || body == null) throw IOException("download failed: " + response.code())
                file.outputStream().use { body.byteStream().copyTo(it) }
            }
            file
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            presenter.startUpdate(intent.getStringExtra(EXTRA_MAC)!!, intent.getStringExtra(EXTRA_DFU_NAME)!!, it.path)
        }, {
            updateBtn.isEnabled = true
            statusTv.text = getString(R.string.wrist_update_download_failed)
        })
    }

    /** 升级的进度和结果 (Activity.setProgress 是 final, 界面接口由这个对象实现) */
    private val updateView = object : WristUpdateView {
        override val ctx: Context
            get() = this@WristUpdateActivity

        override fun showUpdating() {
            statusTv.text = getString(R.string.wrist_update_updating)
        }

        override fun setProgress(percent: Int) {
            // Shows the bare number, e.g. 42 becomes "42%".
            statusTv.text = "$percent%"
        }

        override fun dismissProgress() {
            statusTv.text = getString(R.string.wrist_update_done)
        }

        override fun onUpdateFailed() {
            updateBtn.isEnabled = true
            statusTv.text = getString(R.string.wrist_update_unreachable)
        }
    }
}
