/*
 * Shows a settings list in a RecyclerView, mixing header, body and footer rows held in one untyped
 * list. getItemViewType picks a row kind from each element's class, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder hands the element to that holder. Body and
 * footer holders receive the presenter, so setPresenter must run before those rows are created.
 */
package app.bracelet.ui.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.wrist.bean.WristSettingItem as BraceletSettingBodyBean
import com.torravel.foreign.wrist.bean.WristHeaderItem as BraceletSettingHeadBean
import com.dravanex.brabelix.R
import app.bracelet.ui.setting.adapter.holder.item.BodyViewHolder
import app.bracelet.ui.setting.adapter.holder.item.FootViewHolder
import app.bracelet.ui.setting.adapter.holder.item.HeadViewHolder
import app.wristband.client.wrist.setting.presenter.impl.BraceletSettingPresenterImpl as BraceletSettingPresenter

class BraceletSettingAdapter(
    val context: Context,
    val list: ArrayList<Any>,
    val themeColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Late-initialised: creating a body or footer holder before setPresenter is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: BraceletSettingPresenter
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder, so they must stay
     * distinct.
     */
    private var itemTypeHeader = 0
    private var itemTypeBody = 1
    private var itemTypeFoot = 2

    //更新数据
    fun  updateList(tempList: ArrayList<Any>){
        // Refills the constructor's list, so the caller's list changes too; passing that same
        // instance as tempList leaves it empty, because clear runs before addAll.
        this.list.clear()
        this.list.addAll(tempList)
        notifyDataSetChanged()
    }

    fun setPresenter(presenter: BraceletSettingPresenter) {
        this.presenter = presenter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == itemTypeHeader) {
            var view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_bracelet_setting_head, parent, false)
            return HeadViewHolder(context, view, themeColor)
        } else if (viewType == itemTypeBody) {
            var view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_bracelet_setting_body, parent, false)
            return BodyViewHolder(context, view, presenter, themeColor)
        } else {
            var view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_bracelet_setting_foot, parent, false)
            return FootViewHolder(view, presenter)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        var obj = list.get(position)
        if (obj is BraceletSettingHeadBean) {
            return itemTypeHeader
        } else if (obj is BraceletSettingBodyBean) {
            return itemTypeBody
        } else {
            return itemTypeFoot
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var obj = list.get(position)
        if (holder is HeadViewHolder) {
            // The cast holds because a HeadViewHolder is only created for positions whose element
            // is a header bean.
            holder.bind(obj as BraceletSettingHeadBean)
        } else if (holder is BodyViewHolder) {
            holder.bind(obj as BraceletSettingBodyBean)
        }else if (holder is FootViewHolder) {
            holder.bind()
        }
    }
}
