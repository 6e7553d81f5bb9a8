/*
 * Full-screen Android screen that waits for the user to switch Bluetooth on. initViews builds the
 * views and registers a receiver for adapter state broadcasts, and onDestroy unregisters it. When
 * a broadcast reports STATE_ON, the receiver finishes the screen. Callers build the launch intent
 * with newIntent, whose flag decides whether the title bar shows a back button. The back button,
 * system back and Bluetooth turning on all close the screen with the same fade-out transition.
 */
package com.torravel.foreign.measure.view.view

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.brabelix.R
import org.jetbrains.anko.imageBitmap
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

/**
 * Shown while Bluetooth is off; closes itself once Bluetooth is turned on.
 */
class PairExceptionActivity : BaseActivity() {

    private lateinit var tvOpenBleTv: TextView
    private lateinit var bleIv: ImageView
    override fun initViews() {
        setupViews()
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // This registration is paired with the unregister call in onDestroy, so the receiver lives
        // only as long as the activity.
        registerReceiver(mBluetoothReceiver, filter)
    }

    fun setupViews() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // A missing extra reads as false, so plain launches hide the back button.
        var isShowBackIv = intent.getBooleanExtra(FLAG_SHOW_BACK, false)
        titleBar?.let { bar ->
            if (isShowBackIv) {
                bar.backBtn.imageResource = R.drawable.icon_back_x
                bar.backBtn.setOnClickListener {
                    finish()
                    overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
                }
            } else {
                bar.backBtn.visibility = View.GONE
            }
        }

        tvOpenBleTv = findViewById(R.id.tv_open_ble)
        tvOpenBleTv.textColor = this.themeColor

        tvOpenBleTv.setOnClickListener {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            // Opens the system Bluetooth settings. This screen stays underneath until the receiver
            // sees the adapter reach STATE_ON.
            this.navigate(intent)
        }

        bleIv = findViewById(R.id.ble_iv)
        var bleBm = BitmapFactory.decodeResource(resources, R.drawable.icon_bluetooth_big)
        bleBm = ImageUtils.replaceColorPixExceptWhite(bleBm, themeColor)
        bleIv.imageBitmap = bleBm

    }


    override val resId: Int
        get() = R.layout.layout_ble_unable

    companion object {

        const val FLAG_SHOW_BACK = "flag_show_back";
        fun newIntent(context: Context, isShowBackIv: Boolean = false): Intent {
            return Intent(context, PairExceptionActivity::class.java)
                .putExtra(FLAG_SHOW_BACK, isShowBackIv)
        }
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
    }

    private val mBluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: Intent?) {
            intent?.let { blueIntent ->
                when (blueIntent.action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        // A missing extra falls back to 0, which is not STATE_ON, so nothing
                        // happens. Intermediate states such as STATE_TURNING_ON are ignored as
                        // well.
                        val state = blueIntent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                        if (state == BluetoothAdapter.STATE_ON) {
                            finish()
                            overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
                        }

                    }
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initViews.
        unregisterReceiver(mBluetoothReceiver)

    }
}
