// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_third_account_list: each view found by its id.
package kotlinx.android.synthetic.main.activity_third_account_list

import android.app.Activity
import com.dravanex.brabelix.R

