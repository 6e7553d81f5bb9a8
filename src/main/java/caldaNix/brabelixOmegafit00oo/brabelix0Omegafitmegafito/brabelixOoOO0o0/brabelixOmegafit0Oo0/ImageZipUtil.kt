package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0

import android.content.Context
import android.util.Log
import java.io.File
import kotlin.o00O0.megafito00O0oO0.omegafit0oo
import brabelixOmegafit0oOo.brabelix0Omegafitmegafito.brabelix0Omegafitmegafito.brabelixOmegafit0OOo_2
import brabelixOmegafit0oOo.brabelix0Omegafitmegafito.brabelix0Omegafitmegafito.brabelixOmegafit0Oo0_2

object ImageZipUtil {

    private val TAG = "ImageZipUtil"

    /**
     * The callback receives the compressed file's absolute path on success, or the unchanged input
     * path on error, so callers always get a usable image path.
     */
    fun compress(ctx:Context,path:String,method:((String) -> Unit)) {
        val pic= omegafit0oo.brabelixOmegafit0Oo_2<String>()
        pic.o00O0OOo = ""
        brabelixOmegafit0OOo_2.brabelixOmegafitOOo(ctx).brabelixOmegafitOoOO(File(path)).brabelixOmegafit0oOo(40)
            .brabelixO0o0Oo(ctx.externalCacheDir?.absolutePath)
            .brabelixOmegafit0Oo0 { it.isNotEmpty() }
            .brabelixO00O00oO(object :brabelixOmegafit0Oo0_2{
                override fun brabelixOmegafit00Oo(file: File) {
                    pic.o00O0OOo = file.absolutePath
                    Log.e(TAG,"压缩图片成功 file---------${pic.o00O0OOo}")
                    method.invoke(pic.o00O0OOo)
                }

                override fun onError(e: Throwable?) {
                    Log.e(TAG,"压缩图片出错$e")
                    // Passing back the original path lets the caller continue with the
                    // uncompressed image when compression fails.
                    method.invoke(path)
                }

                override fun brabelix0Omegafitmegafito() {
                }

            }).brabelixO00oOoOo()

    }
}
