// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_physical_calc: each view found by its id.
package kotlinx.android.synthetic.main.activity_physical_calc

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.brabelix.R

val Activity.measureTimeTv: TextView get() = findViewById(R.id.measureTimeTv)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.recyclerView1: RecyclerView get() = findViewById(R.id.recyclerView1)
