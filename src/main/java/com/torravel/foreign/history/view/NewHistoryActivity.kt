/*
 * Shows a user's measured records through HistoryPresenter and switches between a normal mode, a
 * multi-select mode for deleting and a compare mode. Compare mode is on when the intent carries a
 * compare timestamp. In that mode the record with that timestamp is left out of the list, the
 * record at the last timestamp is preselected, the select button is hidden, and picking a row
 * returns its server id and timestamp. The companion helpers take the activity and update its
 * title bar, delete button and adapter; showHistory keeps historyList and selectedItems in line
 * with each newly loaded list.
 */
package com.torravel.foreign.history.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.common.util.time.date.DateUtils
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.brabelix0Omegafitmegafito.brabelixOmegafit0Oo_2
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.caldaNix.brabelix0Omegafitmegafito_2
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.history.presenter.HistoryPresenter
import com.torravel.foreign.history.presenter.HistoryView
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.titlebar.TitleBar
import common.core.util.ui.toast.ToastMaker
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * 历史记录: 用户的测量记录列表, 可单条删除或选择多条删除;
 * 从结果页打开时(对比模式)点选一条记录作为对比对象返回
 */
class NewHistoryActivity : BaseActivity(), HistoryView {

    /** 多选模式 */
    var isSelectable = false
    /** 非多选时每行显示删除 */
    var isEditMode = true
    /**
     * True while exportData is writing the csv file.
     */
    var isBusy = false
    /**
     * Rows chosen in multi-select mode; showHistory trims this list to the rows of the newest
     * list, and the delete dialog receives a copy of it.
     */
    val selectedItems = ArrayList<brabelix0Omegafitmegafito_2>()
    /**
     * The latest list from the presenter, which export and the title bar listeners read.
     */
    var historyList: List<brabelix0Omegafitmegafito_2> = emptyList()

    private val presenter by lazy { HistoryPresenter(this) }
    private val adapter = brabelixOmegafit0Oo_2()
    private lateinit var selectBtn: Button
    private lateinit var deleteBtn: Button
    private var userId = 0L
    // 对比模式: 当前这次测量(不列出)和上一次(预先选中); 非对比模式为 -1
    private var compareTimestamp = -1L
    private var lastTimestamp = -1L

    companion object {
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_COMPARE_TIMESTAMP = "extra_compare_timestamp"
        const val EXTRA_LAST_TIMESTAMP = "extra_last_timestamp"
        const val EXTRA_SERVER_ID = "extra_server_id"
        const val EXTRA_TIMESTAMP = "extra_timestamp"

        fun newIntent(context: Context, userId: Long): Intent =
                Intent(context, NewHistoryActivity::class.java).putExtra(EXTRA_USER_ID, userId)

        /** 对比模式: md 为当前测量, model 为当前对比的上一次测量 */
        fun newIntent(context: Context, model: MeasuredDataModel, md: MeasuredDataModel, userId: Long): Intent =
                newIntent(context, userId)
                        .putExtra(EXTRA_COMPARE_TIMESTAMP, md.timestamp)
                        .putExtra(EXTRA_LAST_TIMESTAMP, model.timestamp)

        /** selectVisible: 显示"选择"(否则显示"取消"和删除按钮); backVisible: 返回键 */
        fun updateTitleBar(activity: NewHistoryActivity, bar: TitleBar, selectVisible: Boolean, backVisible: Boolean) {
            // isSelectable must already hold the new mode, because the adapter is set from it at
            // the end; the click action is built anew on each call from the list as it is at that
            // moment.
            bar.backBtn.visibility = if (backVisible) View.VISIBLE else View.INVISIBLE
            activity.selectBtn.setText(if (selectVisible) R.string.history_select else R.string.cancel)
            val action: (View?) -> Unit = if (selectVisible)
                StartSelectionClickListener(bar, activity, Ref.ObjectRef<Any>(), activity.historyList, System.currentTimeMillis())
            else CancelSelectionClickListener(bar, activity, Ref.ObjectRef<Any>(), activity.historyList, System.currentTimeMillis())
            activity.selectBtn.setOnClickListener { action(it) }
            activity.deleteBtn.visibility = if (selectVisible) View.GONE else View.VISIBLE
            o00O0O0O(activity)
            activity.adapter.selectable = activity.isSelectable
            activity.adapter.notifyDataSetChanged()
        }

        fun refreshList(activity: NewHistoryActivity) {
            // Passing compareTimestamp keeps the current measurement out of the list in compare
            // mode.
            activity.presenter.loadHistory(activity.userId, activity.compareTimestamp)
        }

        /** 对比模式下选中一条: 带回它的 serverId 和时间 */
        fun o00O0O0(activity: NewHistoryActivity, serverId: Long?, timestamp: Long) {
            // A record without a serverId returns 0; MainActivity reads EXTRA_TIMESTAMP when
            // request 0 comes back with RESULT_OK.
            activity.setResult(Activity.RESULT_OK, Intent()
                    .putExtra(EXTRA_SERVER_ID, serverId ?: 0L)
                    .putExtra(EXTRA_TIMESTAMP, timestamp))
            activity.finish()
        }

        /** 把列表中的记录导出为 csv 文件(应用的文档目录), 并提示文件位置 */
        fun exportData(activity: NewHistoryActivity) {
            // The flag is cleared in finally, so it resets even when an exception other than
            // IOException is thrown; the file is written on the calling thread.
            activity.isBusy = true
            try {
                // getExternalFilesDir returns null when shared storage is unavailable, and
                // internal files are used in that case.
                val dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: activity.filesDir
                // One file per user, overwritten on each export.
                val file = File(dir, "history_${activity.userId}.csv")
                file.bufferedWriter().use { writer ->
                    writer.write("time,weight(kg),bmi,bodyfat(%)\n")
                    activity.historyList.forEach {
                        val md = it.measuredData
                        // A record with no measureTime starts its row with a bare comma; values
                        // are written as they print, with no quoting.
                        writer.write("${md.measureTime?.let { time -> DateUtils.formatDateTime(time) } ?: ""},${md.weight},${md.bmi},${md.bodyfat}\n")
                    }
                }
                ToastMaker.show(activity, activity.getString(R.string.history_export_done, file.absolutePath))
            } catch (e: IOException) {
                ToastMaker.show(activity, R.string.file_generate_fail)
            } finally {
                activity.isBusy = false
            }
        }

        /** 多选时, 选中了记录才能删除 */
        fun o00O0O0O(activity: NewHistoryActivity) {
            activity.deleteBtn.isEnabled = activity.selectedItems.isNotEmpty()
        }
    }

    override val resId: Int
        get() = R.layout.activity_new_history

    override fun onIntentReceived(intent: Intent) {
        // With no extras the user is 0 and both timestamps are -1, which means normal mode.
        userId = intent.getLongExtra(EXTRA_USER_ID, 0L)
        compareTimestamp = intent.getLongExtra(EXTRA_COMPARE_TIMESTAMP, -1L)
        lastTimestamp = intent.getLongExtra(EXTRA_LAST_TIMESTAMP, -1L)
    }

    override fun initViews() {
        // Throws if the layout supplies no title bar.
        val bar = titleBar!!
        bar.setTitle(getString(R.string.history_title))
        bar.applyThemeColor(getThemeColor())
        selectBtn = findViewById(R.id.btn_history_select)
        deleteBtn = findViewById(R.id.btn_history_delete)
        // 对比模式只点选, 不能多选删除
        selectBtn.visibility = if (o00O0Ooo()) View.GONE else View.VISIBLE
        // The selection is copied when the button is tapped, so later changes to selectedItems do
        // not change what the confirmed dialog deletes.
        deleteBtn.setOnClickListener {
            MessageDialog.Builder()
                    .setContent(R.string.delete_history_data)
                    .setContext(this)
                    .setButtonTexts(R.string.cancel, R.string.sure)
                    .setClickListener(DeleteConfirmListener(this, ArrayList(selectedItems)))
                    .build().show()
        }
        val exportBtn = findViewById<Button>(R.id.btn_history_export)
        val export = ExportClickListener(bar, this, Ref.ObjectRef<Any>(), historyList, System.currentTimeMillis())
        exportBtn.setOnClickListener { export(it) }
        val rv = findViewById<RecyclerView>(R.id.rv_history)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        val selector = HistoryItemSelector(this, adapter)
        adapter.onItemSelect = { item, position -> selector(item, position) }
        val deleteHandler = HistoryItemDeleteHandler(this)
        adapter.onItemDelete = { item, position -> deleteHandler(item, position) }
        // The screen starts with the select button and the back button showing and the delete
        // button gone.
        updateTitleBar(this, bar, true, true)
    }

    override fun initData() {
        // loadHistory calls showHistory at once on this thread, so the adapter and buttons set up
        // in initViews must already exist.
        refreshList(this)
    }

    /**
     * The context the presenter uses for strings such as the delete failure message.
     */
    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    fun hostContext(): Context = this

    fun oo00o(): HistoryPresenter = presenter

    fun o00OOmegafit(): Long = userId

    fun o00OO00O(): Long = compareTimestamp

    /** 记录列表及其布局管理器(HistoryScrollSync 找可见行) */
    fun o00O0Oo0(): RecyclerView = findViewById(R.id.rv_history)

    /**
     * Valid only after initViews has set a LinearLayoutManager; before that the cast throws.
     */
    fun o00O0o(): LinearLayoutManager = o00O0Oo0().layoutManager as LinearLayoutManager

    /** 对比模式 */
    fun o00O0Ooo(): Boolean = compareTimestamp != -1L

    override fun showHistory(list: List<brabelix0Omegafitmegafito_2>) {
        historyList = list
        // Selections that are not in the new list, such as rows just deleted, are dropped; this
        // relies on the item type's equals.
        selectedItems.retainAll(list.toSet())
        // Every row is rewritten, so after a reload only the row that matches lastTimestamp stays
        // selected.
        if (o00O0Ooo()) list.forEach { it.isHistorySelected = it.measureTimeStamp == lastTimestamp }
        adapter.selectable = isSelectable
        adapter.setData(list)
        o00O0O0O(this)
    }
}
