// Stand-in for Kotlin Android Extensions' synthetic views of layout dialog_choice_guide: each view found by its id.
package kotlinx.android.synthetic.main.dialog_choice_guide

import android.app.Dialog
import android.widget.TextView
import com.dravanex.brabelix.R

val Dialog.tv_choice_guide: TextView get() = findViewById(R.id.tv_choice_guide)
val Dialog.tv_guide_skip: TextView get() = findViewById(R.id.tv_guide_skip)
val Dialog.tv_guide_continue: TextView get() = findViewById(R.id.tv_guide_continue)
