/*
 * Wraps a header value and its rows into one list for a sectioned adapter, with the header data
 * placed first.
 */
package app.ui.recycler.section

import ui.list.adapter.section.BaseSectionAdapter as SectionedAdapter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as HolderConverter

class SectionedHeaderAdapter<H : Any, T : Any> (headData:H, datas:List<T> = emptyList(), headerHolderConverterFactory:()->HolderConverter<H>,holderConverterFactory:()->HolderConverter<T>) :SectionedAdapter<Any,Any>((arrayListOf<Any>(headData).apply {
    addAll(datas)
}),{index->
    if(index == SectionedAdapter.headerCount){
        // headerCount is also the view type given to row 0, so only that type builds a header
        // converter, and every other type gets a row converter.
        headerHolderConverterFactory()
    }else{
        holderConverterFactory()
    }
}, object : ((Any,Int) -> Int){
    // Row 0 is the header; every following row shares the next view type
    override fun invoke(s:Any,index:Int):Int{
        val sectionCount = SectionedAdapter.headerCount
        return if(index==0){
            sectionCount
        }else{
            sectionCount+1
        }
    }
}) {
}
