/*
 * Supplies Handlers whose posted work runs on the main thread.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0oOo

import android.os.Handler
import android.os.Looper

class MainHandlerProvider private constructor(): Function0<Handler> {

    //单例
    companion object {
        val instance = MainHandlerProvider()
    }

    override fun invoke(): Handler {
        // A new Handler is made on each call; only the provider is shared.
        return Handler(Looper.getMainLooper())
    }
}
