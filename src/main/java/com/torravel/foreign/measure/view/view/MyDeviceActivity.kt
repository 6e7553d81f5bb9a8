/*
 * Shows the current user's bound devices from the local repository and lets a tap on one start an
 * unbind. showDevices reads the list synchronously and rebuilds the RecyclerView. confirmUnbind
 * asks first, and unbind then deletes the device on the server off the main thread. When that
 * completes, unbind calls showDevices again so the list reflects the removal.
 */
package com.torravel.foreign.measure.view.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fitness.core.data.network.base.BaseRepository
import app.scale.client.core.measure.repository.DeviceRepository
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.HolderAdapter
import com.dravanex.brabelix.R
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.model.UserStore
import io.reactivex.schedulers.Schedulers
import vendor.app.core.device.model.bind.DeviceModel

/**
 * 我的设备: 列出当前用户绑定的设备, 标题栏右侧图标去添加设备
 */
class MyDeviceActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, MyDeviceActivity::class.java)
    }

    override val resId: Int = R.layout.activity_my_device

    /** 列出的设备类型, 默认是秤 */
    fun getDeviceType(): Int = intent.getIntExtra(BindDeviceActivity.EXTRA_DEVICE_TYPE, TorraVelDeviceModel.TYPE_SCALE)

    override fun initData() {
        // Without a title bar the page sets nothing up, not even the device list.
        val bar = titleBar ?: return
        bar.setTitle(getString(R.string.menu_device))
        bar.setRightImage(R.drawable.my_device_add)
        // Clicks on the right icon are handled by MyDeviceActivityClickHandler, given the bar and
        // this activity.
        bar.rightIv.setOnClickListener(MyDeviceActivityClickHandler(bar, this))
        showDevices()
    }

    /** 列出设备; 点一台设备问是否解绑 */
    private fun showDevices() {
        val user = UserStore.getCurrentUser() ?: return
        val devices = DeviceRepository().listDevicesByUser(user.userId)
        // The empty hint shows only when the user has no devices; the list is still rebuilt,
        // empty, in that case.
        findViewById<TextView>(R.id.myDeviceEmptyTv).visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        val models = devices.map { device ->
            MyDeviceActivityDeviceFactory().apply {
                // The display name prefers deviceName, then scaleName, then an empty string; a
                // missing mac also becomes empty.
                name = device.deviceName ?: device.scaleName ?: ""
                mac = device.mac ?: ""
            }
        }
        val list = findViewById<RecyclerView>(R.id.myDeviceRv)
        // A new layout manager and adapter are set on every call, so a refresh after unbinding
        // replaces the whole list.
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = HolderAdapter(models) {
            // Each holder passes its DeviceModel to confirmUnbind; the second callback argument is
            // ignored.
            MyDeviceActivityDeviceHolderFactory().apply { onClickListener = { device, _ -> confirmUnbind(device) } }
        }
    }

    private fun confirmUnbind(device: DeviceModel) {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.my_device_unbind_confirm, device.name))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.scale_user_unbind) { _, _ -> unbind(device) }
                .show()
    }

    /** 在服务器解绑, 成功后本地也删掉, 重新列出 */
    private fun unbind(device: DeviceModel) {
        val user = UserStore.getCurrentUser() ?: return
        // The request runs on the io scheduler and results arrive on BaseRepository.mainThread, so
        // showDevices and showMessage touch views on that thread.
        DeviceRepository().deleteDeviceFromServer(device.mac, user.userId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(BaseRepository.mainThread)
                .subscribe(object : DefaultSubscriber<JsonObject>() {
                    override fun onComplete() {
                        // The list is refreshed only on completion; onError leaves it as it was
                        // and shows a failure message.
                        showDevices()
                    }

                    override fun onError(e: Throwable?) {
                        showMessage(getString(R.string.cancel_bind_failed))
                    }
                })
    }
}
