/*
 * Draws the indicator as a rounded rectangle, taking the bounds and paint from RectDrawer and
 * passing the given corner radii straight to the canvas.
 */
package caldaNix.brabelixO00oOoOo.brabelix0Omegafitmegafito.brabelixOmegafit0O0o

import android.graphics.Canvas
import modules.indicator.core.option.IndicatorOptions

class RoundRectDrawer(indicatorOptions: IndicatorOptions) : RectDrawer(indicatorOptions) {
    override fun drawIndicator(
        canvas: Canvas,
        rx: Float,
        ry: Float
    ) {
        canvas.drawRoundRect(getRect(), rx, ry, getPaint())
    }
}
