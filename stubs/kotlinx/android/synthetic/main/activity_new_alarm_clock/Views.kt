// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_new_alarm_clock: each view found by its id.
package kotlinx.android.synthetic.main.activity_new_alarm_clock

import android.app.Activity
import com.dravanex.brabelix.R

