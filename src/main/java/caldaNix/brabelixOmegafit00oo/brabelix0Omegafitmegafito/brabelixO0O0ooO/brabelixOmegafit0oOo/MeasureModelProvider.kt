/*
 * Hands out MeasureModel objects through one shared provider instance.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0oOo

class MeasureModelProvider private constructor(): Function0<app.module.home.model.measure.MeasureModel> {

    //单例
    companion object {
        val instance = MeasureModelProvider()
    }

    override fun invoke(): app.module.home.model.measure.MeasureModel {
        // Each call constructs a fresh MeasureModel, so two calls never get the same object.
        return app.module.home.model.measure.MeasureModel()
    }
}
