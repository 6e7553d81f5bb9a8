// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_heart_rate_test: each view found by its id.
package kotlinx.android.synthetic.main.activity_heart_rate_test

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import com.dravanex.brabelix.R

val Activity.auto_rly: RelativeLayout get() = findViewById(R.id.auto_rly)
val Activity.auto_choose_iv: ImageView get() = findViewById(R.id.auto_choose_iv)
val Activity.manual_rly: RelativeLayout get() = findViewById(R.id.manual_rly)
val Activity.manual_choose_iv: ImageView get() = findViewById(R.id.manual_choose_iv)
