// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_new_alarm_clock: each view found by its id.
package kotlinx.android.synthetic.main.activity_new_alarm_clock

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.brabelix.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
