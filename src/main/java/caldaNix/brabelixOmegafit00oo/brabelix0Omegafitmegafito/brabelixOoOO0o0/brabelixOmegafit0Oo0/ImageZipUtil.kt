/*
 * Compresses one image file with Luban into the app's external cache directory and hands the
 * caller a usable path through the callback: the compressed file on success, the original path on
 * failure.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0

import android.content.Context
import android.util.Log
import java.io.File
import kotlin.jvm.internal.Ref
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object ImageZipUtil {

    private val TAG = "ImageZipUtil"

    fun compress(ctx:Context,path:String,method:((String) -> Unit)) {
        val pic= Ref.ObjectRef<String>()
        pic.element = ""
        // Luban leaves files of 40 KB or less uncompressed, and the filter admits only non-empty
        // paths.
        Luban.with(ctx).load(File(path)).ignoreBy(40)
            .setTargetDir(ctx.externalCacheDir?.absolutePath)
            .filter { it.isNotEmpty() }
            .setCompressListener(object :OnCompressListener{
                override fun onSuccess(file: File) {
                    pic.element = file.absolutePath
                    Log.e(TAG,"压缩图片成功 file---------${pic.element}")
                    method.invoke(pic.element)
                }

                override fun onError(e: Throwable?) {
                    Log.e(TAG,"压缩图片出错$e")
                    // Falling back to the input path lets the caller go on with the uncompressed
                    // image.
                    method.invoke(path)
                }

                override fun onStart() {
                }

            }).launch()

    }
}
