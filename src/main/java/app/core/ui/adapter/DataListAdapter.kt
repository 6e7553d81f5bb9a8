package app.core.ui.adapter

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseAdapter as BaseDataAdapter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as ItemHolder

/**
 * description :基于datas集合的列表适配器，列表中的数据都存储在数据集合中，
 * 多种类型按照数据及其下标确定类型
 */
open class DataListAdapter<T : Any>(
        datas: List<T> = emptyList(),
        holderConverterFactory: (Int) -> ItemHolder<out T>,
        viewTypeFactory: (T, Int) -> Int
) : BaseDataAdapter<T, Nothing>(datas, holderConverterFactory, viewTypeFactory)
