/*
 * Connects to the current device as a scale, or listens to its advertisements, then shows the live
 * and stable weights it reports and stores each delivered measurement for the current user.
 * initData builds a BleScale from the repository's current device and the intent, registers a
 * local receiver for the scale service's actions, and starts either the advertising helper or a
 * Bluetooth connection depending on the scale category. The receiver routes weights to showWeight
 * and measurement beans to save. setMeasuring(false), also run from onDestroy, stops whichever
 * mode was started.
 */
package com.torravel.foreign.measure.view.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.base.unit.UnitUtils
import app.core.data.measure.store.MeasuredDataStore
import app.fitness.core.repository.user.UserRepository
import app.scale.client.core.measure.constants.MeasureConstants
import app.scale.client.core.measure.repository.DeviceRepository
import app.scale.core.module.weight.WeightRecordManager
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafitOoOO.ThirdUploadDataUtils
import com.dravanex.brabelix.R
import com.dravanex.scale.measure.ble.ScaleBleService
import com.dravanex.scale.model.BleScale
import com.dravanex.scale.model.ScaleMeasuredBean
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.UserStore
import org.jetbrains.anko.imageResource
import sdk.ble.scale.broadcast.advertise.ScaleBroadcastHelper
import java.util.Date

/**
 * 用绑定的秤测量: 蓝牙秤连接, 广播秤收听广播; 显示实时和稳定体重,
 * 测量结果存为当前用户的测量记录 (与手动记录同表), 并通知最新测量已更新
 */
class ScaleMeasureActivity : BaseActivity() {

    companion object {
        /** 扫描时从广播解析出的秤类型 (BleScale.scaleCategory) 和内部型号 */
        const val EXTRA_SCALE_CATEGORY = "extra_scale_category"
        const val EXTRA_MODEL_ID = "extra_model_id"

        /** 广播秤: 数据在广播里, 不连接 */
        private val BROADCAST_CATEGORIES = setOf(120, 121, 122, 124)

        /**
         * The intent carries the category and model id from the scan, plus whether the page was
         * opened from the main screen.
         */
        @JvmStatic
        fun getCallIntent(context: Context, scaleCategory: Int, modelId: String?, fromMain: Boolean): Intent =
                Intent(context, ScaleMeasureActivity::class.java)
                        .putExtra(EXTRA_SCALE_CATEGORY, scaleCategory)
                        .putExtra(EXTRA_MODEL_ID, modelId)
                        .putExtra(MeasureConstants.keyIsFromMain, fromMain)
    }

    override val resId: Int = R.layout.activity_scale_measure

    val measureModel = ScaleMeasureActivityMeasureFactory()

    /**
     * Built in initData; it stays null when there is no current user or device, which makes
     * isBroadcastScale false.
     */
    private var scale: BleScale? = null

    /**
     * True from the start of measuring until setMeasuring(false); lets setMeasuring stop the scale
     * only once.
     */
    private var measuring = false

    /**
     * A null category is never in the set, and the default category 0 from a missing extra also
     * leads to a Bluetooth connection.
     */
    private val isBroadcastScale: Boolean get() = scale?.scaleCategory in BROADCAST_CATEGORIES

    /**
     * Receives the scale service's local broadcasts. Each action updates the weight display, saves
     * data or puts an error message in the tip view, and a missing weight extra reads as 0.0.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT" ->
                    showWeight(intent.getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 0.0), getString(R.string.scale_measure_live))
                "com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT" ->
                    showWeight(intent.getDoubleExtra("com.dravanex.scale.constant.STABLE_WEIGHT", 0.0), getString(R.string.scale_measure_stable))
                "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA" ->
                    intent.getParcelableExtra<ScaleMeasuredBean>("com.dravanex.scale.constant.EXTRA_MEASURED_DATA")?.let { save(listOf(it)) }
                "com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA" ->
                    intent.getParcelableArrayListExtra<ScaleMeasuredBean>("com.dravanex.scale.constant.EXTRA_STORE_DATAS")?.let { save(it) }
                "com.dravanex.ble.BROADCAST_ERROR" ->
                    findViewById<TextView>(R.id.scaleMeasureTipTv).text = intent.getStringExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE")
            }
        }
    }

    override fun initViews() {
        val layout = findViewById<RelativeLayout>(R.id.scaleMeasureRl)
        // One handler serves both the title bar's back button and the system back key, through
        // onBackPressed.
        val handler = ScaleMeasureActivityClickHandler(layout, this)
        titleBar?.let { bar ->
            bar.setTitle(getString(R.string.scale_measure_title))
            bar.backBtn.imageResource = R.drawable.icon_back_x
            bar.backBtn.setOnClickListener { handler(it) }
        }
    }

    /** 当前用户和当前设备 (绑定的秤), 按秤的类型开始测量 */
    override fun initData() {
        val user = UserStore.getCurrentUser() ?: return
        // With no user or current device, nothing is registered or started.
        val device = DeviceRepository().getCurrentDevice() ?: return
        val bleScale = BleScale()
        bleScale.mac = device.mac
        bleScale.scaleCategory = intent.getIntExtra(EXTRA_SCALE_CATEGORY, 0)
        // A model id from the scan wins; otherwise the device's stored internal model is used.
        bleScale.modelId = intent.getStringExtra(EXTRA_MODEL_ID) ?: device.internalModel
        scale = bleScale
        val filter = IntentFilter("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT")
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT")
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA")
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA")
        filter.addAction("com.dravanex.ble.BROADCAST_ERROR")
        // The receiver is registered before the scale is started, because LocalBroadcastManager
        // does not queue broadcasts sent before a receiver exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
        if (isBroadcastScale) {
            ScaleBroadcastHelper.startBroadcast(this, bleScale, user.toBleUser(), false)
        } else {
            ScaleBleService.startConnect(this, bleScale, user.toBleUser())
        }
        // Marks the session active so that setMeasuring(false) has something to stop.
        measuring = true
    }

    private fun showWeight(kg: Double, tip: String) {
        // The weight arrives in kilograms and is passed to UnitUtils as a float, which formats it
        // with its unit label.
        findViewById<TextView>(R.id.scaleMeasureWeightTv).text = UnitUtils.formatWithLabel(kg.toFloat(), this)
        findViewById<TextView>(R.id.scaleMeasureTipTv).text = tip
    }

    /** 秤给出的测量存为当前用户的记录, 时间戳与手动记录一样存秒; 测量页、历史记录据此刷新 */
    private fun save(beans: List<ScaleMeasuredBean>) {
        // Without a current user nothing is saved and no update broadcast is sent.
        val user = UserStore.getCurrentUser() ?: return
        val device = DeviceRepository().getCurrentDevice()
        for (bean in beans) {
            val model = MeasuredDataModel()
            model.fillWithScaleData(bean.scaleData, user)
            // Falls back to the current time when the scale data gives none; that same instant
            // feeds the stored record, the weight history and the upload.
            val time = model.measureTime ?: Date()
            model.measureTime = time
            // Integer division by 1000 turns 90,500 ms into 90.
            model.timestamp = time.time / 1000L
            // The scale's mac fills in only when the scale data left the field unset.
            if (model.mac == null) model.mac = scale?.mac
            model.scaleName = device?.scaleName
            model.internalModel = scale?.modelId
            // online_type is 1 while a user is logged in according to UserRepository, else 0.
            model.online_type = if (UserRepository().isLoggedIn()) 1 else 0
            MeasuredDataStore.saveMeasuredDataModel(this, model)
            // Weight history gets the time in milliseconds, unlike the stored timestamp.
            WeightRecordManager.updateRecord(user.userId, model.weight, time.time)
            // 按各自的开关传给健康平台 (Google Fit, Fitbit, 三星健康): 时间戳取毫秒, 测到体脂时连同体脂
            ThirdUploadDataUtils.uploadMeasuredData(this, null, MeasuredDataModel().apply {
                weight = model.weight
                bodyfat = model.bodyfat
                height = model.height
                timestamp = time.time
                fatUploadFlag = if (model.bodyfat > 0) 1 else 0
            }, false, Unit)
        }
        // Sent once after the whole batch, so stored data with several beans triggers a single
        // refresh.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(MeasureConstants.actionLatestMeasuredDataUpdate))
        // Shows the last bean's weight; an empty list leaves the display unchanged but has still
        // sent the broadcast.
        beans.lastOrNull()?.let { showWeight(it.scaleData.weight, getString(R.string.scale_measure_done)) }
    }

    /** 结束测量时断开秤 (蓝牙秤断开连接, 广播秤停止收听) */
    fun setMeasuring(measuring: Boolean) {
        // Only a change from true to false stops the scale, so a second call with false, as
        // onDestroy may make, does nothing more.
        if (this.measuring && !measuring) {
            if (isBroadcastScale) ScaleBroadcastHelper.stopBroadcast(this) else ScaleBleService.disconnect(this)
        }
        this.measuring = measuring
    }

    /** 从主界面打开的, 关闭时回到主界面 */
    fun shouldReturnToMain(): Boolean = intent.getBooleanExtra(MeasureConstants.keyIsFromMain, false)

    /**
     * Reads MainActivity's static running flag.
     */
    fun isMainRunning(): Boolean = MainActivity.isRunning

    override fun onBackPressed() {
        // Routes system back through the title bar's back button so both take the same path;
        // without a title bar the default back runs.
        titleBar?.backBtn?.performClick() ?: super.onBackPressed()
    }

    override fun onDestroy() {
        // The scale is stopped before the receiver is removed.
        setMeasuring(false)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }
}
