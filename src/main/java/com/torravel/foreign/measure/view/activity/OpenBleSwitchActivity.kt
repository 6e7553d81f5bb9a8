/*
 * Prompts the user to turn Bluetooth on, then closes itself when the adapter's state broadcast
 * reports the change. initData registers the receiver and wires the button to enable the adapter.
 * onDestroy unregisters the receiver. initThemeColor tints the background image and the button
 * with the theme color.
 */
package com.torravel.foreign.measure.view.activity

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.widget.Button
import android.widget.ImageView

import com.torravel.foreign.base.view.activity.BaseActivity as TitleBarActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.brabelix.R

import sdk.scale.common.util.BleUtils as BleAdapterHelper
import app.common.core.util.drawable.DrawableUtils
import com.dravanex.brabelix.R as KitR

import org.jetbrains.anko.imageBitmap

class OpenBleSwitchActivity : TitleBarActivity() {

    override val resId: Int
        get() = R.layout.activity_open_ble_switch

    // Closes the screen once Bluetooth is turning on or is on
    private val broadCaseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if(intent == null){return}
            val action = intent.action
            when(action){
                BluetoothAdapter.ACTION_STATE_CHANGED->{
                    // A missing extra yields -1, which matches neither state, so the screen stays
                    // open. Turning off and off states are also ignored.
                    val blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    when (blueState) {
                        BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON -> {
                            finish()
                        }
                    }
                }
            }
        }
    }


    override fun initData() {
        titleBar?.setBackAction(Runnable { finish() })//点击返回键
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(broadCaseReceiver, filter)
        findViewById<Button>(KitR.id.openBleBtn).setOnClickListener {
            // enable() only requests the change, so the screen does not finish here but waits for
            // the broadcast. When no adapter is returned, the click does nothing.
            val bluetoothAdapter = BleAdapterHelper.getBluetoothAdapter(context)
            bluetoothAdapter?.enable()

        }

    }

    override fun initThemeColor() {
        val bg = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources,R.drawable.img_ble_bg),getThemeColor())
        findViewById<ImageView>(KitR.id.BleImageview).imageBitmap = bg
        val btn = findViewById<Button>(KitR.id.openBleBtn)
        btn.setBackground(DrawableUtils.createButtonBackground(getThemeColor()))
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in initData. Unregistering a receiver that was never
        // registered throws, so initData must have run first.
        unregisterReceiver(broadCaseReceiver)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context):Intent{
            return Intent(context,OpenBleSwitchActivity::class.java)
        }
    }


}
