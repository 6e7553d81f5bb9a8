/*
 * Binds one water-intake record from a list to a row view. It tints the delete icon with the
 * stored theme colour, shows the formatted time, the cup label, volume and description, and picks
 * a cup icon by cup type. Deleting goes through two confirmation dialogs, one after the other.
 * Only after both are confirmed is the record removed from the store by user id and record key,
 * and a local broadcast announces it. The holder never edits the list it is given, so whatever
 * shows the rows must react to that broadcast.
 */
package modules.app.core.water.record.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.water.bean.WaterTypeBean
import com.dravanex.brabelix.R
import app.common.core.util.density.DensityUtil
import java.util.ArrayList
import app.feature.health.data.db.water.WaterRecordDao as WaterRecordStore
import app.main.common.util.time.date.DateUtils as DateFormatUtils
import app.module.feature.common.util.storage.SpHelper as PreferenceStore
import modules.app.core.theme.config.color.ThemeConfig
import app.common.core.util.drawable.DrawableUtils
import org.jetbrains.anko.imageBitmap

class WaterRecordViewHolder(
    val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Child views are looked up once, when the holder is built, and reused on every later bind as
     * the holder is recycled.
     */
    private val rootLl = itemView.findViewById<LinearLayout>(R.id.rootLl)
    private val timeTv = itemView.findViewById<TextView>(R.id.timeTv)
    private val deleteIv = itemView.findViewById<ImageView>(R.id.deleteIv)
    private val waterCupIv = itemView.findViewById<ImageView>(R.id.waterCupIv)
    private val waterTv = itemView.findViewById<TextView>(R.id.waterTv)
    private val waterDescTv = itemView.findViewById<TextView>(R.id.waterDescTv)


    /**
     * The theme colour is read again on every bind, so a changed preference shows on rows as they
     * are rebound. position must be a valid index into list, or list[position] throws.
     */
    fun bind(list: ArrayList<WaterTypeBean>, position: Int) {
        val themeColor =
            PreferenceStore.instance.getInt("theme_color", ThemeConfig.DEFAULT_THEME_COLOR, 0)
        val itemData = list[position]

        //按主题色着色删除图标
        deleteIv.imageBitmap = ImageUtils.replaceColorPix(context, R.drawable.measure_delete_icon, themeColor)
        // A new white rounded background with corner radius 8f is created on each bind.
        rootLl.background =
            DrawableUtils.createRoundRect(Color.WHITE, 8f)

        //显示数据
        timeTv.text = DateFormatUtils.format(itemData.date, 3)
        //杯型：0 小杯，1 中杯，2 大杯
        when (itemData.cupType()) {
            0 -> {
                // toInt truncates rather than rounds, so a volume of 250.9 shows as 250ml.
                waterTv.text =
                    "${context.getString(R.string.cup_small)}  ${itemData.volume().toInt()}ml"
                waterDescTv.text = itemData.description()
                waterCupIv.background = context.resources.getDrawable(R.drawable.icon_water_cup_small)
            }
            1 -> {
                waterTv.text =
                    "${context.getString(R.string.cup_mid)}  ${itemData.volume().toInt()}ml"
                waterDescTv.text = itemData.description()
                waterCupIv.background = context.resources.getDrawable(R.drawable.icon_water_cup_mid)
            }
            2 -> {
                waterTv.text =
                    "${context.getString(R.string.cup_big)}  ${itemData.volume().toInt()}ml"
                waterDescTv.text = itemData.description()
                waterCupIv.background = context.resources.getDrawable(R.drawable.icon_water_cup_big)
            }
        }

        //删除某一条目事件，需两次确认
        deleteIv.setOnClickListener {
            MessageDialog.Builder().setContent(R.string.HistoryViewController_doDelete)
                .setContext(context)
                .setButtonTexts(R.string.cancel, R.string.sure)
                .setClickListener(object : BaseDialog.ButtonClickListener {
                    override fun onClick(dialogIndex: Int) {
                        when (dialogIndex) {
                            // Only index 1 opens the second, stronger warning; any other index
                            // ends the flow here without deleting.
                            1 -> {
                                MessageDialog.Builder().setContent(R.string.careful_delete_data)
                                    .setContext(context)
                                    .setButtonTexts(R.string.cancel, R.string.sure)
                                    .setClickListener(object : BaseDialog.ButtonClickListener {
                                        override fun onClick(dialogIndex: Int) {
                                            when (dialogIndex) {
                                                // The record is deleted only when the second dialog
                                                // also reports index 1.
                                                1 -> {
                                                    //删除数据
                                                    WaterRecordStore.instance.deleteRecord(
                                                        itemData.userId,
                                                        itemData.recordKey()
                                                    )
                                                    // The local broadcast stays inside the app process.
                                                    // Receivers registered for this action learn of the
                                                    // deletion, since nothing in this holder refreshes
                                                    // the rows.
                                                    val intent = Intent("action_delete_water")
                                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
                                                        .sendBroadcast(intent)
                                                }
                                            }
                                        }
                                    }).build().show()
                            }
                        }
                    }
                }).build().show()
        }
    }
}
