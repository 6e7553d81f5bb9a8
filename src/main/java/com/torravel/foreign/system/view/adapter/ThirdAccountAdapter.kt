/*
 * Shows third-party accounts as rows of a party name and a switch, with each row built in code by
 * Holder. setData replaces the whole list, and refresh redraws after callers change the beans in
 * place. A row click reports the party and its current bound state to the listener, which decides
 * what to do.
 */
package com.torravel.foreign.system.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.system.model.ThirdAccountsBean

/**
 * 第三方账号列表: 每行是平台名和绑定开关; 开关只显示状态, 点一行把平台和它现在是否已绑定交给监听者
 * (不能绑定的行点了没有反应)
 */
class ThirdAccountAdapter(private val context: Context) : RecyclerView.Adapter<ThirdAccountAdapter.Holder>() {

    interface OnStateChangeListener {
        fun onStateChange(type: String, isChecked: Boolean)
    }

    private val accounts = ArrayList<ThirdAccountsBean>()
    private var listener: OnStateChangeListener? = null

    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        this.listener = listener
    }

    fun setData(list: List<ThirdAccountsBean>) {
        accounts.clear()
        accounts.addAll(list)
        notifyDataSetChanged()
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = accounts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(context)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val account = accounts[position]
        // Only the first character is capitalised, so "google" shows as "Google". The listener
        // still receives the unchanged party string.
        holder.partyTv.text = account.party.replaceFirstChar { it.uppercase() }
        holder.stateSw.isChecked = account.bindStatus == 1
        // bindStatus 1 shows the switch on, and -1 greys it out and ignores row clicks. Any other
        // value shows it off but still clickable.
        holder.stateSw.isEnabled = account.bindStatus != -1
        holder.itemView.setOnClickListener {
            if (account.bindStatus != -1) listener?.onStateChange(account.party, account.bindStatus == 1)
        }
    }

    class Holder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context)) {
        val partyTv = TextView(context)
        /**
         * The switch is not clickable, so its state changes only through onBindViewHolder.
         */
        val stateSw = Switch(context).apply { isClickable = false }

        init {
            val row = itemView as LinearLayout
            row.setPadding(40, 30, 40, 30)
            row.addView(partyTv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(stateSw)
        }
    }
}
