/*
 * Runs the wristband settings screen: it builds the list of setting rows, sends row taps to the
 * matching screens, and handles unbinding and firmware upgrade. Unbinding goes from
 * showCancelBindDialog to mModel.requestUnBind, and the model's success or failure callback then
 * ends in unBindWrist. An upgrade goes from onSettingClick to checkVersion, then to the mWrist
 * subscription, then to startOtaUpdate, and finally to the update activity. Callers must set the
 * isConnect and hasUpdate flags before taps, because both gate what a tap does.
 */
package app.wristband.client.wrist.setting.presenter.impl

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.scale.client.core.measure.repository.DeviceRepository as DeviceInfoRepository
import app.scale.client.core.measure.repository.DeviceRepository as WristRepository
import app.main.common.util.time.date.DateUtils
import sdk.ble.common.utils.LogUtils
import app.core.common.util.helper.text.StringUtils as ResUtils
import app.module.feature.common.util.storage.SpHelper
import app.wristband.client.measure.store.TorraVelDeviceStore
import common.core.util.ui.toast.ToastMaker
import app.main.feature.net.wrist.service.WristDataService as WristApi
import app.wristband.client.wrist.setting.model.BraceletSettingModel
import app.wristband.client.wrist.setting.presenter.BraceletSettingPresenter
import app.wristband.client.wrist.setting.view.BraceletSettingView
import app.wristband.client.wrist.store.WristStore
import app.core.module.wrist.dao.WristDao as WristSyncDao
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.other.widget.dialog.BaseDialog
import brabelix.app.common.widget.dialog.ConfirmDialog
import com.torravel.foreign.user.model.UserStore
import com.torravel.foreign.wrist.bean.WristHeaderItem
import com.torravel.foreign.wrist.bean.WristSettingItem
import com.torravel.foreign.wrist.bean.WristVersionBean
import com.torravel.foreign.wrist.dfu.WristUpdateActivity
import com.torravel.foreign.wrist.ui.activity.HeartRateTestActivity
import com.torravel.foreign.wrist.ui.activity.NewAlarmClockActivity
import com.torravel.foreign.wrist.ui.activity.SetMoreActivity
import com.torravel.foreign.wrist.ui.activity.SetSedentaryActivity
import com.torravel.foreign.wrist.ui.activity.SmartReminderActivity
import com.dravanex.brabelix.R
import io.reactivex.functions.Consumer
import java.util.Date

class BraceletSettingPresenterImpl(view: BraceletSettingView) :
    BasePresenter<BraceletSettingView>(view),
    BraceletSettingPresenter {

    private var isIniting = false
    /**
     * Written only through setNeedJump. While false, every row except equipment upgrade is refused
     * in onSettingClick.
     */
    var isConnect = false
    /**
     * Starts false. Until a caller sets it true, checkVersion only shows the already-updated toast
     * and never asks the server for a version.
     */
    var hasUpdate = false

    private val TAG = "BraceletSettingPresenterImpl"

    /**
     * Read once when the presenter is built, defaulting to true when the key is absent. Later
     * preference changes are not reflected here.
     */
    var wristStatus = SpHelper.getInstance()
        .getBoolean("key_wrist_recognition", true)

    private val deviceInfoRepository by lazy {
        DeviceInfoRepository()
    }

    /**
     * Built on first use and given this presenter, which also receives the unbind success and
     * failure callbacks.
     */
    private val mModel by lazy {
        BraceletSettingModel(this)
    }

    /**
     * The device observable is created once on first access and reused by every later checkVersion
     * call.
     */
    private val mWrist by lazy {
        TorraVelDeviceStore().observeCurrentDevice()
    }

    private val mWristApi by lazy {
        WristApi()
    }

    private val torraVelDeviceRepository by lazy {
        WristRepository()
    }

    override fun onUnBindWristSuccess(mac: String) {
        unBindWrist(mac)
    }

    /**
     * The failure is only logged. Local bind info is still cleared, so the app ends up unbound
     * whatever the server answered.
     */
    override fun onUnBindWristFailure(message: String?, mac: String) {
        LogUtils.e("onUnBindWristFailure", message)
        unBindWrist(mac)
    }

    /**
     * Clears the stored binding first, then broadcasts a disconnected state so listeners refresh,
     * and only then tells the view.
     */
    private fun unBindWrist(mac: String) {
        WristStore.clearBindInfo(view.ctx, mac)
        LocalBroadcastManager.getInstance(view.ctx).sendBroadcast(Intent("broadcast_refresh").putExtra("key_is_connect", false))
        view.onWristUnbound()
    }

    fun showCancelBindDialog() {
        ConfirmDialog.Builder()
            .setContent(view.ctx.getString(R.string.wristbandRequestCancelBind))
            .setButtonTexts(R.string.cancel, R.string.sure)
            .setContext(view.ctx)
            .setClickListener(object : BaseDialog.ButtonClickListener {
                // Any other button index closes the dialog without unbinding.
                override fun onClick(which: Int) {
                    // 1 is the confirm button
                    if (which == 1) {
                        // A fresh device store is observed on each confirm rather than the cached
                        // mWrist.
                        TorraVelDeviceStore().observeCurrentDevice().subscribe(object : Consumer<TorraVelDeviceModel> {
                            override fun accept(model: TorraVelDeviceModel?) {
                                // Only the MAC is copied into a new model for the unbind request.
                                // A null device shows the no-bound-device toast instead.
                                if (model == null) ToastMaker.show(view.ctx, view.ctx.getString(R.string.noBindDevice)) else mModel.requestUnBind(TorraVelDeviceModel().apply { mac = model.mac })
                            }
                        }, object : Consumer<Throwable> {
                            override fun accept(t: Throwable) {
                                LogUtils.e(TAG, "unBindWrist出错:${t.message}")
                            }
                        })
                    }
                }
            }).build().show()
    }

    /**
     * Asks the server for an upgrade using a fixed brand string, the device's internal model and
     * the current version code. The update activity starts only when the response holds upgrade
     * data, the MAC and download URL are both non-empty, and needJump is true. A response without
     * upgrade data shows the already-updated toast.
     */
    private fun startOtaUpdate(mac: String, internalModel: String, version: Int, needJump: Boolean) {
        mWristApi.getWristVersion("Acme", internalModel, version).subscribe(object : DefaultSubscriber<WristVersionBean>() {
            override fun onNext(t: WristVersionBean) {
                super.onNext(t)
                LogUtils.d(TAG, "startOTA:$t")
                if (t.wristbandUpgrade != null) {
                    val data = t.wristbandUpgrade
                    val downUrl = data.downUrl
                    if (!TextUtils.isEmpty(mac) && !TextUtils.isEmpty(downUrl) && needJump) view.ctx.startActivity(
                        WristUpdateActivity.getCallIntent(
                            view.ctx,
                            t.wristbandUpgrade.version.toString(),
                            mac, "DfuTarg", downUrl, false
                        )
                    )
                }else{
                    ToastMaker.show(view.ctx, R.string.wrist_already_update)
                }
            }
        })
    }
    /**
     * Picks one of three outcomes in order: no device observable, then no pending update, then the
     * server query. needShowToast only silences the first case.
     */
    fun checkVersion(version: String, needJump: Boolean, needShowToast: Boolean = true) {
        if (mWrist==null){
            if (needShowToast){
                ToastMaker.show(view.ctx, "您还没有绑定手环")
            }
        } else if (!hasUpdate){
            ToastMaker.show(view.ctx, R.string.wrist_already_update)
        }else {
            mWrist.subscribe(object : Consumer<TorraVelDeviceModel> {
                override fun accept(t: TorraVelDeviceModel?) {
                    val internalModel = if (t == null) "0001" else t.internalModel
                    // An empty version string counts as version 1. For example, "" becomes 1 and
                    // "12" becomes 12 before the server query.
                    val versionCode = if (TextUtils.isEmpty(version)) 1 else Integer.parseInt(version)
                    startOtaUpdate(t!!.mac, internalModel, versionCode, needJump)
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    LogUtils.e(this@BraceletSettingPresenterImpl.javaClass.simpleName, e)
                }
            })
        }
    }

    /**
     * Despite its name, this sets the connection flag used by onSettingClick.
     */
    fun setNeedJump(status: Boolean) {
        isConnect = status
    }

    fun setIniting(status: Boolean) {
        isIniting = status
    }

    fun setConnectedView(checkState: Boolean) {
        view.setConnectState(checkState)
    }

    /**
     * Checks run in a fixed order. Bluetooth must be on for every row, including upgrade, and only
     * then is the connection checked. For example, with Bluetooth on and isConnect false, tapping
     * sedentary reminder shows the unconnected toast, while tapping equipment upgrade goes ahead.
     */
    fun onSettingClick(nameRes: Int) {
        val mBluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (!mBluetoothAdapter.isEnabled) {
            ToastMaker.show(view.ctx, view.ctx.getString(R.string.BLEPoweredOff))
            return
        }
        if (!isConnect && nameRes != R.string.wristbandSetEquipmentUpgrade) {
            ToastMaker.show(view.ctx, view.ctx.getString(R.string.unconnectedDevice))
            return

        }
        // Rows with no branch here, such as goal setting or wrist recognition, do nothing once the
        // checks pass.
        when (nameRes) {
            R.string.wristbandSetSedentaryReminder -> view.ctx.startActivity(SetSedentaryActivity.newIntent(view.ctx))
            R.string.wristbandSetSmartAlarmReminders -> view.ctx.startActivity(NewAlarmClockActivity.newIntent(view.ctx))
            R.string.wristbandSetSmartReminders -> view.ctx.startActivity(SmartReminderActivity.getCallIntent(view.ctx))
            R.string.wristbandSetMore -> view.ctx.startActivity(SetMoreActivity.getCallIntent(view.ctx))
            R.string.wristbandSetHeartRateTest -> view.ctx.startActivity(HeartRateTestActivity.newIntent(view.ctx))
            R.string.wristbandSetEquipmentUpgrade -> {
                // Takes the current user's sync record for its firmware version. A missing record
                // or a null version becomes "", which checkVersion treats as version 1.
                val bean = WristSyncDao.instance.findByUseId(
                    UserStore.getCurrentUser()!!.serverId
                )
                if(bean==null)checkVersion("",true)
                else checkVersion(bean.firmwareVersion ?: "",true)
            }
            R.string.wristbandSetTakePictures -> view.takePicture()
        }
    }

    fun createItem(imageRes: Int, nameRes: Int, groupStart: Boolean, groupEnd: Boolean, rightStr: String): WristSettingItem {
        return WristSettingItem(imageRes, nameRes, groupStart, groupEnd, rightStr)
    }

    /**
     * Builds a mixed list: one header, nine setting rows, and the cancel-bind label as a plain
     * String at the end. The view must therefore handle all three item types.
     */
    fun loadItems(serverId: Long) {
        val list = arrayListOf<Any>()
        val synchronizationBean = WristSyncDao.instance.findByUseId(serverId)
        val wristBean = torraVelDeviceRepository.getCurrentWrist()
        val torraVelDevice = deviceInfoRepository.findDevice(wristBean.mac, wristBean.useId)
        val wristName = WristHeaderItem()
        // Falls back to a fixed name when no stored device matches the current wrist's MAC and
        // user id.
        wristName.name = torraVelDevice?.deviceName ?: "Acme-Band"
        // The sync text is set only when a sync record exists for serverId.
        if (synchronizationBean != null) wristName.syncText = ResUtils.getString(view.ctx, R.string.synchronizedData, DateUtils.formatDate(Date(synchronizationBean.timestamp), "dd/MM/yyyy HH:mm"))
        list.add(wristName)
        val set = arrayListOf<Any>()
        val string = view.ctx.resources.getString(R.string.open)
        val string1 = view.ctx.resources.getString(R.string.unopened)
        view.ctx.resources.getString(R.string.multiple)
        val heartTime = view.ctx.resources.getString(R.string.heartRateTestAutomatic)
        val heartManual = view.ctx.resources.getString(R.string.heartRateTestManual)
        val sharedPreferences = SpHelper.getInstance()
        // Each flag defaults to off when unset, except wrist recognition, which defaults to on.
        val smartReminderStatus = sharedPreferences.getBoolean("key_intelligent_reminder", false)
        val wristAlarmOpen = sharedPreferences.getBoolean("key_wrist_alarm_open", false)
        val heartRateStatus = sharedPreferences.getInt("key_heart_rate_detection", 0)
        sharedPreferences.getBoolean("key_call_phone_status", false)
        val isSit = sharedPreferences.getBoolean("key_wrist_set_sedentary_status", false)
        val recognition = sharedPreferences.getBoolean("key_wrist_recognition", true)
        // groupStart and groupEnd mark the visual groups. The first group runs from sedentary to
        // smart reminders, the second from goal setting to wrist recognition, and the third from
        // more to upgrade.
        set.add(createItem(R.drawable.sedentary_reminder_image, R.string.wristbandSetSedentaryReminder, false, false, if (isSit) string else string1))
        set.add(createItem(R.drawable.intelligent_alarm_clock_reminder_image, R.string.wristbandSetSmartAlarmReminders, false, false, if (wristAlarmOpen) string else string1))
        set.add(createItem(R.drawable.intelligent_reminder_image, R.string.wristbandSetSmartReminders, false, true, if (smartReminderStatus) string else string1))
        // The goal row has empty right-hand text.
        set.add(createItem(R.drawable.main_service_setgoals, R.string.goal_set, true, false, ""))
        // Take pictures always shows the open text, whatever the preferences hold.
        set.add(createItem(R.drawable.photograph_image, R.string.wristbandSetTakePictures, false, false, string))
        // 0 means automatic heart rate detection
        set.add(createItem(R.drawable.heart_rate_detection_image, R.string.wristbandSetHeartRateTest, false, false, if (heartRateStatus == 0) heartTime else heartManual))
        set.add(createItem(R.drawable.wrist_lift_identification_image, R.string.wristbandSetWristIsAlwaysBright, false, true, if (recognition) string else string1))
        set.add(createItem(R.drawable.more_image, R.string.wristbandSetMore, true, false, string))
        // Shows the firmware version from the sync record, or empty text when there is no record
        // for serverId.
        set.add(createItem(R.drawable.device_upgrade_image, R.string.wristbandSetEquipmentUpgrade, false, true, synchronizationBean?.firmwareVersion ?: ""))
        list.addAll(set)
        list.add(view.ctx.getString(R.string.wristbandCancelBind))
        view.showItems(list)
    }

}
