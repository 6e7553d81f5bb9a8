/*
 * Lists notices as plain TextViews while NotificationListPresenter does the loading. onViewCreated
 * asks for the data, and pages come back through showNotices, which appends them, or through
 * showEmptyView. Binding the last row asks for the next page, and a click marks the row read
 * locally before the presenter opens it.
 */
package com.health.app.message.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit00oO.brabelix0Omegafitmegafito.NotificationListPresenter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit00oO.brabelixOmegafit00Oo.NotificationListView
import com.dravanex.brabelix.R
import com.torravel.foreign.user.model.NotificationModel

/**
 * 消息中心的通知页: 分页的通知列表, 点击打开通知网页
 */
class NotificationFragment : Fragment(), NotificationListView {

    override val ctx: Context
        get() = requireActivity()

    private val presenter = NotificationListPresenter(this)
    /**
     * Shared by the adapter and hasUnread. Pages are appended, so the same page delivered twice
     * would show twice.
     */
    private val notices = ArrayList<NotificationModel>()
    private val adapter = NoticeAdapter()

    companion object {
        fun newInstance(): NotificationFragment = NotificationFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_notification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.notice_rv)
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        recyclerView.adapter = adapter
        presenter.loadData()
    }

    override fun startActivity(intent: Intent) {
        super<Fragment>.startActivity(intent)
    }

    /** 有未读的通知 */
    fun hasUnread(): Boolean = notices.any { it.readStatus == 0 }

    override fun showNotices(notices: List<NotificationModel>) {
        this.notices.addAll(notices)
        adapter.notifyDataSetChanged()
        // The view may already be gone when a page arrives, hence the safe calls. An empty page
        // also hides the empty text.
        view?.findViewById<View>(R.id.notice_empty_tv)?.visibility = View.GONE
    }

    override fun showEmptyView() {
        // Shown only while nothing is held, so an empty later page leaves the earlier rows
        // visible.
        if (notices.isEmpty()) view?.findViewById<View>(R.id.notice_empty_tv)?.visibility = View.VISIBLE
    }

    private inner class NoticeAdapter : RecyclerView.Adapter<NoticeAdapter.Holder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(ctx))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val notice = notices[position]
            val tv = holder.itemView as TextView
            val padding = (12 * tv.resources.displayMetrics.density).toInt()
            tv.setPadding(padding, padding, padding, padding)
            tv.setTextColor(Color.BLACK)
            tv.text = "${notice.title ?: ""}\n${notice.createdAt ?: ""}"
            // Bold and normal are both set on every bind because holders are reused; otherwise a
            // bold row could carry over to a read notice.
            tv.setTypeface(null, if (notice.readStatus == 0) Typeface.BOLD else Typeface.NORMAL)
            tv.setOnClickListener {
                // Set to 1 before redrawing so the row turns normal and hasUnread drops it. With
                // statuses 1, 0, 1, hasUnread is true until the middle row is clicked.
                notice.readStatus = 1
                presenter.openNotification(position, notice)
                // Redraws every row; if the last row is on screen, its rebind calls
                // fetchNotifications again.
                notifyDataSetChanged()
            }
            // 显示到最后一条时取下一页
            if (position == notices.size - 1) presenter.fetchNotifications()
        }

        override fun getItemCount(): Int = notices.size

        inner class Holder(view: View) : RecyclerView.ViewHolder(view)
    }
}
