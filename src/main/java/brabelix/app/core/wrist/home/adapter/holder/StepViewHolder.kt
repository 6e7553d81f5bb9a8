/*
 * Binds the step card of a wrist home list. It draws step progress on an arc view, fills in the
 * calorie and distance text, and sends taps on the arc's rect or the float panel to the
 * presenter's step detail screen. When both calorie and distance are empty, those taps show a
 * no-data toast instead. Every bind call sets new listeners, so a recycled holder acts on the most
 * recent data.
 */
package brabelix.app.core.wrist.home.adapter.holder

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.wrist.bean.WristHeaderBean as StepBean
import com.torravel.foreign.wrist.widget.StepArcView
import com.dravanex.brabelix.R

import common.core.util.ui.toast.ToastMaker
import app.module.wrist.ui.mvp.bracelet.presenter.BraceletPresenter as WristPresenter

import org.jetbrains.anko.backgroundColor

class StepViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val itemStepLl: LinearLayout = itemView.findViewById(R.id.item_step_ll)
    private val itemFloatLl: LinearLayout = itemView.findViewById(R.id.item_float_ll)
    private val stepArcView: StepArcView = itemView.findViewById(R.id.item_step_view)
    private val itemCalorieTv: TextView = itemView.findViewById(R.id.item_calorie_tv)
    private val itemDistanceTv: TextView = itemView.findViewById(R.id.item_distance_tv)

    fun bind(
        data: StepBean,
        presenter: WristPresenter,
        themeColor: Int
    ) {
        itemStepLl.backgroundColor = themeColor

        // Target goes first, then the step count. An empty string becomes 0, and any other text is
        // parsed with toInt, which throws on non-numeric input.
        stepArcView.setStepProgress(
            if (TextUtils.isEmpty(data.stepTarget)) 0 else data.stepTarget.toInt(),
            if (TextUtils.isEmpty(data.stepNum)) 0 else data.stepNum.toInt()
        )
        stepArcView.setOnRectFClickListener(object : StepArcView.OnRectFClickListener {
            override fun onRectClick() {
                if (TextUtils.isEmpty(data.calorie) &&
                    TextUtils.isEmpty(data.distance)) {
                    ToastMaker.show(context, context.getString(R.string.no_data_for_now))
                } else {
                    presenter.showStepDetail()
                }
            }

            // Taps on the arc view outside its rect do nothing.
            override fun onRectOther() {
            }
        })

        // Empty values leave the TextView's current text unchanged.
        if (!TextUtils.isEmpty(data.calorie)) {
            itemCalorieTv.text = data.calorie
        }

        if (!TextUtils.isEmpty(data.distance)) {
            // Distance is parsed as an integer and divided by 1000, so "2500" shows as "2.5".
            itemDistanceTv.text = (data.distance.toInt() / 1000.0f).toString()
        }

        // View elevation is only available from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemFloatLl.elevation = 10f
        }

        // Uses the same empty check and outcome as the arc's rect click.
        itemFloatLl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (TextUtils.isEmpty(data.calorie) &&
                    TextUtils.isEmpty(data.distance)) {
                    ToastMaker.show(context, context.getString(R.string.no_data_for_now))
                } else {
                    presenter.showStepDetail()
                }
            }
        })
    }
}
