// Stand-in for Kotlin Android Extensions' synthetic views of layout activity_third_account_bind_email: each view found by its id.
package kotlinx.android.synthetic.main.activity_third_account_bind_email

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dravanex.brabelix.R

val Activity.bindEmailTitleTv: TextView get() = findViewById(R.id.bindEmailTitleTv)
val Activity.loginEmailAddressEt: EditText get() = findViewById(R.id.loginEmailAddressEt)
val Activity.loginPasswordEt: EditText get() = findViewById(R.id.loginPasswordEt)
val Activity.showPasswordIv: ImageView get() = findViewById(R.id.showPasswordIv)
val Activity.confirmBtn: Button get() = findViewById(R.id.confirmBtn)
