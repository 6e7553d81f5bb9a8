// Stand-in for Kotlin Android Extensions' synthetic views of layout dialog_guide: each view found by its id.
package kotlinx.android.synthetic.main.dialog_guide

import android.app.Dialog
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.dravanex.brabelix.R

val Dialog.iv_guide_close: ImageView get() = findViewById(R.id.iv_guide_close)
val Dialog.vp_guide_step: ViewPager get() = findViewById(R.id.vp_guide_step)
