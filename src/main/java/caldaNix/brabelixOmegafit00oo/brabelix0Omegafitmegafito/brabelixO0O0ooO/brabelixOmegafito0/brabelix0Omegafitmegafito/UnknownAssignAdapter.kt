/*
 * Lists users by nickname. Each row has a check image painted with the theme color when the user's
 * selected flag is set, and light gray otherwise. The adapter writes the selection straight into
 * the UserModel objects of the list it was given, so the caller reads the choice back from that
 * same list.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelix0Omegafitmegafito

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.brabelix.R
import com.torravel.foreign.user.model.UserModel

/**
 * 分配未知数据时选择用户: 点一行选中该用户, 其他用户取消选中
 */
class UnknownAssignAdapter(val context: Context, val list: ArrayList<UserModel>, val themeColor: Int) :
        RecyclerView.Adapter<UnknownAssignAdapter.UserHolder>() {

    class UserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(R.id.assign_user_name_tv)
        val checkIv: ImageView = itemView.findViewById(R.id.assign_user_check_iv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder =
            UserHolder(LayoutInflater.from(context).inflate(R.layout.item_unknown_assign_user, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = list[position]
        holder.nameTv.text = user.nickName
        holder.checkIv.setBackgroundColor(if (user.selected) themeColor else Color.LTGRAY)
        holder.itemView.setOnClickListener {
            // The comparison is by identity, so only the tapped object stays selected even when
            // other users are equal to it. All rows are then redrawn to repaint every check.
            list.forEach { it.selected = it === user }
            notifyDataSetChanged()
        }
    }
}
