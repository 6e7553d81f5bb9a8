/*
 * Shows one stored measurement on a card, chosen by the user id and timestamp in the launching
 * intent. The save and share buttons are wired to listeners that receive this activity.
 * getShareContent draws the card to a Bitmap through a lazily created image helper.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.core.base.unit.UnitUtils
import app.core.data.measure.store.MeasuredDataStore
import app.main.common.util.time.date.DateUtils
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 分享一次测量: 数据卡片可存到相册或分享
 */
class ShareDataActivity : BaseActivity() {

    /**
     * Created on first use, so no helper is built unless getShareContent is called.
     */
    private val imageHelper by lazy(ShareImageHelperFactory)
    /**
     * Assigned in initData; calling getShareContent before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var card: LinearLayout

    companion object {
        private const val EXTRA_USER_ID = "extra_user_id"
        private const val EXTRA_TIMESTAMP = "extra_timestamp"

        fun newIntent(context: Context, userId: Long, timestamp: Long): Intent {
            return Intent(context, ShareDataActivity::class.java)
                    .putExtra(EXTRA_USER_ID, userId)
                    .putExtra(EXTRA_TIMESTAMP, timestamp)
        }
    }

    override val resId: Int
        get() = R.layout.activity_share_data

    override fun initData() {
        titleBar?.setTitle(getString(R.string.share))
        card = findViewById(R.id.share_card)
        card.background = ShareDataBackgroundFactory()
        val timestamp = intent.getLongExtra(EXTRA_TIMESTAMP, 0L)
        // A missing extra reads as 0. The first stored measurement whose timestamp equals the
        // passed one exactly is used, so a value off by one millisecond finds nothing.
        val md = MeasuredDataStore.getMeasuredDataList(intent.getLongExtra(EXTRA_USER_ID, 0L))
                .firstOrNull { it.timestamp == timestamp }
        // With no match, the text views keep their layout text, but the buttons below are still
        // wired.
        if (md != null) {
            md.measureTime?.let { findViewById<TextView>(R.id.tv_share_time).text = DateUtils.formatDateTime(it) }
            findViewById<TextView>(R.id.tv_share_weight).text = UnitUtils.formatWithLabel(md.weight, this)
            // Float.toString prints the stored value unrounded, for example 22.5 or 21.333334.
            findViewById<TextView>(R.id.tv_share_bmi).text = getString(R.string.share_bmi, md.bmi.toString())
            findViewById<TextView>(R.id.tv_share_bodyfat).text = getString(R.string.share_bodyfat, md.bodyfat.toString())
        }
        val saveBtn = findViewById<Button>(R.id.share_save_btn)
        val saveClick = ShareDataSaveClickListener(saveBtn, this)
        saveBtn.setOnClickListener { saveClick(it) }
        val shareBtn = findViewById<Button>(R.id.share_btn)
        val shareClick = ShareDataShareClickListener(shareBtn, this)
        shareBtn.setOnClickListener { shareClick(it) }
    }

    /** 数据卡片画成的图片 */
    fun getShareContent(): Bitmap = imageHelper.capture(card)
}
