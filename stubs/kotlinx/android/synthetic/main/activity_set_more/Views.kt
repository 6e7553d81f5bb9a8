// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_set_more: each view found by its id.
package kotlinx.android.synthetic.main.activity_set_more

import android.app.Activity
import android.widget.RelativeLayout
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.dravanex.brabelix.R

val Activity.antiLostReminderSwitch: SwitchButton get() = findViewById(R.id.antiLostReminderSwitch)
val Activity.findPhoneSwitch: SwitchButton get() = findViewById(R.id.findPhoneSwitch)
val Activity.rebootDeviceLayout: RelativeLayout get() = findViewById(R.id.rebootDeviceLayout)
val Activity.heartRateIntervalLayout: RelativeLayout get() = findViewById(R.id.heartRateIntervalLayout)
