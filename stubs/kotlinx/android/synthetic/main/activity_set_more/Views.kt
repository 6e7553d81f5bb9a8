// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_set_more: each view found by its id.
package kotlinx.android.synthetic.main.activity_set_more

import android.app.Activity
import android.widget.RelativeLayout
import com.dravanex.brabelix.R

val Activity.rebootDeviceLayout: RelativeLayout get() = findViewById(R.id.rebootDeviceLayout)
val Activity.heartRateIntervalLayout: RelativeLayout get() = findViewById(R.id.heartRateIntervalLayout)
