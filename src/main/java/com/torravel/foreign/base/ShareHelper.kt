/*
 * Object holding one ShareImageHelper. Every path saves the bitmap first and works from the
 * returned MediaStore Uri, showing the failure toast when the bitmap is null or saving fails.
 */
package com.torravel.foreign.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.dravanex.brabelix.R
import com.scale.app.util.share.image.ShareImageHelper
import common.core.util.ui.toast.ToastMaker

/**
 * 分享: 图片存到相册, 或存好后交给系统分享
 */
object ShareHelper {

    private val imageHelper = ShareImageHelper()

    /** 存到相册, 并提示结果 */
    fun saveToLocal(context: Context, content: Bitmap?) {
        // A null bitmap skips saving, so uri is null and the failure toast shows.
        val uri = content?.let { imageHelper.save(context, it, "shareData") }
        ToastMaker.show(context, if (uri != null) R.string.share_image_saved else R.string.share_image_save_fail)
    }

    /** 存为图片后打开系统分享 */
    fun share(context: Context, content: Bitmap?) {
        if (content == null) ToastMaker.show(context, R.string.share_image_save_fail) else share(context, content, "shareData")
    }

    /** 把整个view(滚动视图为全部内容)画成图片再分享 */
    fun shareViewAsImage(context: Context, view: View, name: String) = share(context, imageHelper.capture(view), name)

    private fun share(context: Context, content: Bitmap, name: String) {
        // The send intent carries a Uri, not the bitmap, so the image must be stored before it can
        // be shared.
        val uri = imageHelper.save(context, content, name)
        if (uri == null) {
            ToastMaker.show(context, R.string.share_image_save_fail)
            return
        }
        shareImage(context, uri)
    }

    private fun shareImage(context: Context, uri: Uri) {
        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the stored image.
        val send = Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(send, context.getString(R.string.share_chooser_title))
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an Activity.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
