package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0oOo

class LocalStoreProvider private constructor(): Function0<app.scale.core.common.support.store.LocalStore> {
    //单例
    companion object {
        val instance = LocalStoreProvider()
    }

    override fun invoke(): app.scale.core.common.support.store.LocalStore {
        // Each call creates a new LocalStore, so callers never share one through this provider.
        return app.scale.core.common.support.store.LocalStore()
    }
}
