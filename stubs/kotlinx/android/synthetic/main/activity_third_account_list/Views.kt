// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_third_account_list: each view found by its id.
package kotlinx.android.synthetic.main.activity_third_account_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.brabelix.R

val Activity.thirdAccountRv: RecyclerView get() = findViewById(R.id.thirdAccountRv)
