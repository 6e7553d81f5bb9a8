// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_open_location_permission: each view found by its id.
package kotlinx.android.synthetic.main.activity_open_location_permission

import android.app.Activity
import android.widget.Button
import com.dravanex.brabelix.R

val Activity.openLocationBtn: Button get() = findViewById(R.id.openLocationBtn)
