package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0oOo

import app.core.data.measure.store.MeasuredDataStore as DataRepository

class DataRepositoryProvider private constructor(): Function0<DataRepository> {

    //单例
    companion object {
        val instance = DataRepositoryProvider()
    }

    override fun invoke(): DataRepository {
        // The data repository is one object; every call hands back that same one.
        return DataRepository
    }
}
