/*
 * Lists today's water records for the current user, newest first, and lets the user add one by
 * tapping a small, medium or large cup button. Each add saves a record that is not yet uploaded
 * through WaterRecordDao, then rebuilds the whole list with refresh. A local "action_delete_water"
 * broadcast also triggers refresh. The inline adapter reads the shared list field, so refresh has
 * to clear and refill that list before notifying. The receiver is registered in onCreateView and
 * removed in onDestroyView, so it lives as long as the view.
 */
package com.torravel.foreign.water.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.health.data.db.water.WaterRecordDao
import app.main.common.util.time.date.DateUtils
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.water.bean.WaterRecord
import com.torravel.foreign.water.bean.WaterTypeBean
import com.dravanex.brabelix.R
import modules.app.core.water.record.adapter.WaterRecordViewHolder
import java.util.Date

/**
 * 饮水记录：列出当前用户当天的饮水记录，点小/中/大杯添加一条
 */
class WaterRecordFragment : Fragment() {

    companion object {
        /** 杯型水量(ml)：0 小杯，1 中杯，2 大杯 */
        val CUP_VOLUMES = floatArrayOf(150f, 250f, 400f)

        fun newInstance() = WaterRecordFragment()
    }

    private val list = ArrayList<WaterTypeBean>()
    private lateinit var adapter: RecyclerView.Adapter<WaterRecordViewHolder>

    //删除记录后刷新
    private val deleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refresh()
        }
    }

    /**
     * Falls back to 0 when no user is signed in, so records are saved and queried under user 0.
     */
    private val userId: Long get() = CurUser.curUser?.userId ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_water_record, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.waterRecordRv)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = object : RecyclerView.Adapter<WaterRecordViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WaterRecordViewHolder(parent.context,
                    LayoutInflater.from(parent.context).inflate(R.layout.item_water_record, parent, false))

            override fun onBindViewHolder(holder: WaterRecordViewHolder, position: Int) = holder.bind(list, position)

            override fun getItemCount() = list.size
        }
        recyclerView.adapter = adapter
        view.findViewById<View>(R.id.addSmallTv).setOnClickListener { addRecord(0) }
        view.findViewById<View>(R.id.addMidTv).setOnClickListener { addRecord(1) }
        view.findViewById<View>(R.id.addBigTv).setOnClickListener { addRecord(2) }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(deleteReceiver, IntentFilter("action_delete_water"))
        // Runs after the adapter is assigned, because refresh calls notifyDataSetChanged on the
        // lateinit adapter.
        refresh()
        return view
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(deleteReceiver)
        super.onDestroyView()
    }

    /** 按杯型存一条饮水记录(未上传) */
    private fun addRecord(cupType: Int) {
        WaterRecordDao.save(WaterRecord().apply {
            userId = this@WaterRecordFragment.userId
            waterType = cupType
            // cupType indexes CUP_VOLUMES, e.g. 1 stores 250 ml; the buttons only pass 0, 1 and 2.
            waterWeight = CUP_VOLUMES[cupType]
            recordAt = System.currentTimeMillis()
        })
        refresh()
    }

    private fun refresh() {
        val dayStart = DateUtils.getZeroTimeStamp(Date())
        list.clear()
        //新记录在前
        WaterRecordDao.getRecords(userId, dayStart, dayStart + 24 * 3600 * 1000L).reversed().mapTo(list) { WaterTypeBean.of(it) }
        adapter.notifyDataSetChanged()
    }
}
