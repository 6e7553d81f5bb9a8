package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo

// Every position gets a fresh holder from the factory.
class HolderAdapter<T : Any>(
    datas: List<T> = emptyList(),
    holderConverterFactory: () -> BaseHolder<T>
) : BaseAdapter<T, Nothing>(datas, { holderConverterFactory() })
