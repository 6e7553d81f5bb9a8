// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_open_gps_switch: each view found by its id.
package kotlinx.android.synthetic.main.activity_open_gps_switch

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import com.dravanex.brabelix.R

val Activity.GpsImageview: ImageView get() = findViewById(R.id.GpsImageview)
val Activity.openGpsBtn: Button get() = findViewById(R.id.openGpsBtn)
