// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_third_account_email_present: each view found by its id.
package kotlinx.android.synthetic.main.activity_third_account_email_present

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.dravanex.brabelix.R

val Activity.loginEmailAddressEt: EditText get() = findViewById(R.id.loginEmailAddressEt)
val Activity.confirmBtn: Button get() = findViewById(R.id.confirmBtn)
