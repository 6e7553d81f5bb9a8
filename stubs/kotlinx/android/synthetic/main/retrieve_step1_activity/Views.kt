// Stand-in for Kotlin Android Extensions' synthetic views of layout retrieve_step1_activity: each view found by its id.
package kotlinx.android.synthetic.main.retrieve_step1_activity

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.dravanex.brabelix.R

val Activity.loginEmailAddressEt: EditText get() = findViewById(R.id.loginEmailAddressEt)
val Activity.loginUserName: EditText get() = findViewById(R.id.loginUserName)
val Activity.retrieve_step1_btn: Button get() = findViewById(R.id.retrieve_step1_btn)
