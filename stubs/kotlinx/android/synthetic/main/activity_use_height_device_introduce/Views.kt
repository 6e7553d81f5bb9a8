// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_use_height_device_introduce: each view found by its id.
package kotlinx.android.synthetic.main.activity_use_height_device_introduce

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.dravanex.brabelix.R

val Activity.themeBgTv: TextView get() = findViewById(R.id.themeBgTv)
val Activity.firstCircleIv: ImageView get() = findViewById(R.id.firstCircleIv)
val Activity.secondCircleIv: ImageView get() = findViewById(R.id.secondCircleIv)
