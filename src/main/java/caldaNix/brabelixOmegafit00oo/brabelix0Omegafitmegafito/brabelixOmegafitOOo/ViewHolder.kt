package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 的 ViewHolder, 带着建这一项视图的 holder
 */
class ViewHolder(itemView: View, val holder: BaseHolder<*>) : RecyclerView.ViewHolder(itemView)
