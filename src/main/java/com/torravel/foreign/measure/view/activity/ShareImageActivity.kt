/*
 * Previews an image passed by Uri and wires a share button to a listener that receives this
 * activity.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.ImageView
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity

/**
 * 分享长图: 图片放在滚动视图里预览, 分享时整张画出
 */
class ShareImageActivity : BaseActivity() {

    companion object {
        private const val EXTRA_IMAGE = "extra_image"

        fun newIntent(context: Context, image: Uri): Intent {
            // A Uri is Parcelable, so it travels in the intent as a parcelable extra and is read
            // back with the same key.
            return Intent(context, ShareImageActivity::class.java).putExtra(EXTRA_IMAGE, image)
        }
    }

    override val resId: Int
        get() = R.layout.activity_share_image

    override fun initData() {
        // If the extra is absent, the image view stays empty, yet the share button is still set
        // up.
        intent.getParcelableExtra(EXTRA_IMAGE, Uri::class.java)?.let {
            findViewById<ImageView>(R.id.share_image).setImageURI(it)
        }
        val shareBtn = findViewById<Button>(R.id.share_btn)
        val shareClick = ShareImageClickListener(shareBtn, this)
        shareBtn.setOnClickListener { shareClick(it) }
    }
}
