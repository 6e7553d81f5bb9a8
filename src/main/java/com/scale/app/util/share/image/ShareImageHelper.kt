package com.scale.app.util.share.image

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ScrollView
import java.io.IOException

/**
 * Turns a view into a PNG picture and puts it in the phone's pictures, to be saved or shared.
 */
class ShareImageHelper {

    /** Draws the view on white; a scroll view is drawn with all of its content, not only the visible part. */
    fun capture(view: View): Bitmap {
        val content = if (view is ScrollView && view.childCount > 0) view.getChildAt(0) else view
        val bitmap = Bitmap.createBitmap(content.width.coerceAtLeast(1), content.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        content.draw(canvas)
        return bitmap
    }

    /** Writes the bitmap as "name.png" into the pictures; null when it could not be written. */
    fun save(context: Context, bitmap: Bitmap, name: String): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "$name.png")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            val out = resolver.openOutputStream(uri) ?: throw IOException("no stream for $uri")
            out.use { if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) throw IOException("could not write $uri") }
            uri
        } catch (e: IOException) {
            // A half-written entry is taken out again
            resolver.delete(uri, null, null)
            null
        }
    }
}
