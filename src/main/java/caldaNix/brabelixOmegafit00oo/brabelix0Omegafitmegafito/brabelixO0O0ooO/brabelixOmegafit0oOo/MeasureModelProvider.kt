package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0oOo

class MeasureModelProvider private constructor(): Function0<app.scale.core.measure.support.MeasureModel> {

    //单例
    companion object {
        val instance = MeasureModelProvider()
    }

    override fun invoke(): app.scale.core.measure.support.MeasureModel {
        // Returns a fresh MeasureModel on each call. Only the provider itself is shared.
        return app.scale.core.measure.support.MeasureModel()
    }
}
