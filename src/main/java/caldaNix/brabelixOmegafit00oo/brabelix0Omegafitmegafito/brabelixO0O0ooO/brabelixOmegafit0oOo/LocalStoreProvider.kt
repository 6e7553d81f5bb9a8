package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0oOo

import app.module.feature.common.util.storage.SpHelper as LocalStore

class LocalStoreProvider private constructor(): Function0<LocalStore> {
    //单例
    companion object {
        val instance = LocalStoreProvider()
    }

    override fun invoke(): LocalStore {
        // The local store is one object, so callers share it through this provider.
        return LocalStore
    }
}
