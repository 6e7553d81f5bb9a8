/*
 * Pages a fixed four-step beginner guide in a ViewPager. The constructor fills three parallel
 * lists with one entry per title: step label, title resource and optional image. getCount follows
 * the step list. Each page is inflated fresh when the pager asks for it and removed from the
 * container when dropped.
 */
package app.common.base.widget.guide.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.dravanex.brabelix.R

/**
 * 新手引导: 每页一个步骤号, 标题和图片; 三个列表按下标对应
 */
class GuidePagerAdapter(val context: Context, val themeColor: Int) : PagerAdapter() {

    val stepList: MutableList<String> = mutableListOf()
    val titleList: MutableList<Int> = mutableListOf()
    /**
     * Every slot starts null; a page shows an image only if its slot is filled before that page is
     * instantiated.
     */
    val imageList: MutableList<Bitmap?> = mutableListOf()

    init {
        val titles = intArrayOf(R.string.beginner_guidance_step_one_title, R.string.beginner_guidance_step_two_title,
                R.string.beginner_guidance_step_three_title, R.string.beginner_guidance_step_four_title)
        titles.forEachIndexed { i, title ->
            stepList.add(context.getString(R.string.beginner_guidance_step) + "." + (i + 1))
            titleList.add(title)
            imageList.add(null)
        }
    }

    /**
     * Four, since each list gets one entry per title.
     */
    override fun getCount(): Int = stepList.size

    /**
     * instantiateItem returns the page view itself, so comparing the view with the key object is
     * enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_guide_step, container, false)
        view.findViewById<TextView>(R.id.tv_guide_step).apply {
            text = stepList[position]
            setTextColor(themeColor)
        }
        view.findViewById<TextView>(R.id.tv_guide_title).setText(titleList[position])
        // With a null slot, the image view keeps whatever the layout gives it.
        imageList[position]?.let { view.findViewById<ImageView>(R.id.iv_guide_image).setImageBitmap(it) }
        // instantiateItem must add the page to the container itself, and destroyItem removes it
        // again.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
