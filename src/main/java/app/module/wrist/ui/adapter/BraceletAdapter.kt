/*
 * Shows a list that mixes header and item entries in a RecyclerView, with one view layout for each
 * kind. getItemViewType sorts entries by their class, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder passes the presenter and theme color to each holder. updateData
 * swaps in new rows along with the connection flag and theme color, then redraws every row.
 */
package app.module.wrist.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.fit.band.ui.home.list.holder.DeviceViewHolder as BraceletBodyViewHolder
import brabelix.app.core.wrist.home.adapter.holder.StepViewHolder as BraceletHeaderViewHolder
import app.module.wrist.ui.mvp.bracelet.presenter.BraceletPresenter

import com.torravel.foreign.wrist.bean.WristHeaderBean
import com.torravel.foreign.wrist.bean.WristItemBean
import com.dravanex.brabelix.R

/**
 * The adapter keeps the caller's ArrayList and changes it in place, so the caller sees every
 * change that updateData makes.
 */
class BraceletAdapter(val context: Context, val list: ArrayList<Any>, val presenter: BraceletPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var isWristConnect: Boolean = false
    private var mThemeColor: Int = 0

    fun updateData(tempList: ArrayList<Any>, isConnect: Boolean, themeColor: Int) {
        // The flag and color are stored before notifyDataSetChanged, so the rebinding it starts
        // uses the new values.
        isWristConnect = isConnect
        mThemeColor = themeColor
        list.clear()
        list.addAll(tempList)
        this.notifyDataSetChanged()
    }

    companion object {

        private val ITEM_TYPE_DEFAULT = 0
        private val ITEM_TYPE_HEADER = 1

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = list[position]
        when (holder) {
            is BraceletHeaderViewHolder -> {
              if (entity is WristHeaderBean) {
                  holder.bind(entity, presenter, mThemeColor)
              }
            }
            is BraceletBodyViewHolder -> {
              if (entity is WristItemBean) {
                  // 标记最后一个item
                  if(position == list.size-1)
                       entity.isLast = true
                  holder.bind(entity, presenter, isWristConnect, mThemeColor)
              }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder = when (viewType) {
            // Header type 1 gets the header layout; any other value, including 0, gets the body
            // layout.
            ITEM_TYPE_HEADER -> BraceletHeaderViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_bracelet_header, parent, false))

            else -> BraceletBodyViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_bracelet_body, parent, false))
        }
        return view
    }

    /**
     * 设置item的类型，头部返回1，其他返回0，通过判断去绑定不同的item视图
     */
    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a WristHeaderBean gets type 0 and a body holder. That holder is
        // bound only if the entry is a WristItemBean.
        if (list[position] is WristHeaderBean) {
            return ITEM_TYPE_HEADER
        } else {
            return ITEM_TYPE_DEFAULT
        }
    }


}
