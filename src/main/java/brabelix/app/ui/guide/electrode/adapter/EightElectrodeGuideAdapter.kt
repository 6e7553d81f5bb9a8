/*
 * Feeds a ViewPager four guide pages, each inflated from one layout and filled from three parallel
 * arrays indexed by page position. The page count comes from the step-image array, so all three
 * arrays must keep the same length and order. Each page's view is its own key object, so matching
 * and removal compare the view directly.
 */
package brabelix.app.ui.guide.electrode.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.dravanex.brabelix.R

/**
 * Pager adapter showing the four steps of the eight-electrode guide:
 * a step image, a page indicator image and a numbered description.
 */
class EightElectrodeGuideAdapter(val context: Context): PagerAdapter() {
    val imgPointResId =
        arrayOf(R.drawable.guide_first, R.drawable.guide_second, R.drawable.guide_third,R.drawable.guide_four)
    val imgStepResId =
        arrayOf(R.drawable.guide_eight_step_first, R.drawable.guide_eight_step_second, R.drawable.guide_eight_step_third,R.drawable.guide_eight_step_four)
    /**
     * Built once at construction with "1." to "4." prefixes, so the text uses the context's
     * strings as they were then.
     */
    val descResId =
            arrayOf("1."+context.getString(R.string.eight_electrodes_home_tips_first), "2."+context.getString(R.string.eight_electrodes_home_tips_second),
                "3."+context.getString(R.string.eight_electrodes_home_tips_third),
        "4."+context.getString(R.string.eight_electrodes_home_tips_fourth))

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return imgStepResId.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * These hold only the most recently created page's views.
     */
    lateinit var stepDescTv: TextView
    lateinit var stepImgIv: ImageView
    lateinit var stepPointIv: ImageView
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_eight_guide, null, false)
        stepDescTv = view.findViewById(R.id.step_desc_tv)
        stepImgIv = view.findViewById(R.id.step_img_iv)
        stepPointIv = view.findViewById(R.id.step_point_iv)
        stepDescTv.text = descResId[position]
        stepImgIv.setImageResource(imgStepResId[position])
        stepPointIv.setImageResource(imgPointResId[position])
        container.addView(view)
        return view
    }
}
