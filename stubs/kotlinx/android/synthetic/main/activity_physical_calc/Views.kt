// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_physical_calc: each view found by its id.
package kotlinx.android.synthetic.main.activity_physical_calc

import android.app.Activity
import android.widget.TextView
import com.dravanex.brabelix.R

val Activity.measureTimeTv: TextView get() = findViewById(R.id.measureTimeTv)
