/*
 * Lists the users on a scale in rows built in code, each with a name and an unbind label tinted
 * with the theme color. setData copies the given list into the adapter's own list, and each bind
 * looks up the local member to choose the name shown. A click on unbind passes the row's user id
 * to whatever listener is set at that moment, and does nothing when none is set.
 */
package app.ui.core.user.scale.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.brabelix.R
import com.torravel.foreign.measure.bean.OnScaleUserBean
import com.torravel.foreign.user.model.UserStore

/**
 * 秤上的用户列表: 每行显示用户(本地有这个成员时显示昵称)和主题色的解绑按钮
 */
class ScaleUserAdapter(private val context: Context, private val themeColor: Int) : RecyclerView.Adapter<ScaleUserAdapter.Holder>() {

    interface OnUnbindListener {
        fun onUnbind(userId: String)
    }

    private val users = ArrayList<OnScaleUserBean>()
    private var listener: OnUnbindListener? = null

    fun setOnUnbindListener(listener: OnUnbindListener) {
        this.listener = listener
    }

    fun setData(list: List<OnScaleUserBean>) {
        users.clear()
        users.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(context)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = users[position]
        // A user id that is not a number, or that matches no local member, falls back to showing
        // the raw id.
        val member = user.userId.toLongOrNull()?.let { UserStore.findUser(it) }
        holder.nameTv.text = member?.nickName ?: user.userId
        holder.unbindTv.setTextColor(themeColor)
        holder.unbindTv.setOnClickListener { listener?.onUnbind(user.userId) }
    }

    class Holder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context)) {
        val nameTv = TextView(context)
        val unbindTv = TextView(context).apply { setText(R.string.scale_user_unbind) }

        init {
            val row = itemView as LinearLayout
            // Padding values are raw pixels, and the name takes the remaining width through weight
            // 1.
            row.setPadding(40, 30, 40, 30)
            row.addView(nameTv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(unbindTv)
        }
    }
}
