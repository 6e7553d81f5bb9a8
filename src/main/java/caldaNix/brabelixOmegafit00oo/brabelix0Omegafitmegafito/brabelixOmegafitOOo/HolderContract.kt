/*
 * A list holder builds its own item view from a context.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo

import android.content.Context
import android.view.View

/**
 * 列表项 holder 要建自己的视图
 */
interface HolderContract {
    fun onCreateView(context: Context): View
}
