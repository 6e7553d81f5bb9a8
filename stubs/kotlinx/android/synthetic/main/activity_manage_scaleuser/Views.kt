// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_manage_scaleuser: each view found by its id.
package kotlinx.android.synthetic.main.activity_manage_scaleuser

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.brabelix.R

/**
 * Each read calls findViewById anew, whereas the Kotlin Android Extensions plugin caches the views
 * it finds.
 */
val Activity.manage_scale_user_content_Tv: TextView get() = findViewById(R.id.manage_scale_user_content_Tv)
val Activity.manage_scale_user_Rv: RecyclerView get() = findViewById(R.id.manage_scale_user_Rv)
val Activity.error_root_Rly: RelativeLayout get() = findViewById(R.id.error_root_Rly)
val Activity.h5_error_iv: ImageView get() = findViewById(R.id.h5_error_iv)
val Activity.h5_error_tv: TextView get() = findViewById(R.id.h5_error_tv)
val Activity.h5_reload_btn: Button get() = findViewById(R.id.h5_reload_btn)
