/*
 * Shows a friend's chart on this screen. createIntent puts a UserModel into the Intent under
 * KEY_USER_MODEL, and initViews finds the content frame and then reads that model back to choose
 * and place a chart fragment, picked by AppUtils.isWearableEnabled().
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout

import com.app.chart.ui.view.fragment.ChartFragment
import com.app.chart.ui.view.fragment.WearableChartFragment
import com.torravel.foreign.base.utils.AppUtils
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserModel
import com.dravanex.brabelix.R

class FriendChartActivity : BaseActivity() {

    companion object {

        const val KEY_USER_MODEL = "key_user_model"

        /**
         * Callers should start the activity with this Intent, because loadChartFragment asserts
         * that the UserModel extra is present.
         */
        fun createIntent(context: Context, userModel: UserModel): Intent {
            return Intent(context, FriendChartActivity::class.java)
                    .putExtra(KEY_USER_MODEL, userModel)
        }

    }

    /**
     * Assigned in findContentLayout during initViews; reading it before then throws, since it is
     * lateinit.
     */
    lateinit var contentFl: FrameLayout

    override protected val resId: Int
        get() = R.layout.activity_friend_chart

    override protected fun initViews() {
        findContentLayout()
        loadChartFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun findContentLayout() {
        contentFl = findViewById<android.view.View>(R.id.content_fl) as FrameLayout
    }


    private fun loadChartFragment() {
        // The !! throws a NullPointerException when the Intent carries no UserModel under
        // KEY_USER_MODEL.
        val model = intent.getParcelableExtra<UserModel>(KEY_USER_MODEL)!!
        val transaction = supportFragmentManager.beginTransaction()
        // Wearable builds show the wearable chart for the friend
        if (AppUtils.isWearableEnabled()) {
            val wareabledDataModel = model.hasWearableData()
            // Both branches pass the model's hasWearableData() and userId, and use the same
            // "chartFragment" tag, whichever fragment class is chosen.
            transaction.brabelixOmegafit0O0o(R.id.content_fl, WearableChartFragment.newInstance(
                    wareabledDataModel, model.userId), "chartFragment")
        } else {
            transaction.brabelixOmegafit0O0o(R.id.content_fl,ChartFragment.newInstance(model.hasWearableData(), model.userId), "chartFragment")
        }

        transaction.brabelixOmegafitOOo()
    }
}
