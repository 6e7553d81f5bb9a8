/*
 * Draws the indicator as one rectangle on the canvas, using the bounds from rect() and the style
 * from paint().
 */
package caldaNix.brabelixO00oOoOo.brabelix0Omegafitmegafito.brabelixOmegafit0O0o

import android.graphics.Canvas
import caldaNix.brabelixO00oOoOo.brabelix0Omegafitmegafito.brabelixOmegafit0Oo0.IndicatorOptions

internal class RectIndicatorDrawer(indicatorOptions: IndicatorOptions): BaseDrawer(indicatorOptions) {
    override fun onDraw(canvas: Canvas) {
        // Both values are fetched on every draw call rather than stored in this class.
        canvas.drawRect(rect(), paint())
    }
}
