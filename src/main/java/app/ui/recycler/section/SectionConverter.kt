/*
 * Adapts an optional holder converter to section row callbacks: binding passes the row and its
 * index to initData, unbinding calls onViewRecycled, and row views come from inflateView.
 */
package app.ui.recycler.section

import android.content.Context
import android.view.View
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as HolderConverter
import ui.list.adapter.section.RowHolder as SectionRowConverter

class SectionConverter <Section : Any, Row : Any> (val holderConverter: HolderConverter<Row>? = null) : SectionRowConverter<Section, Row>() {
    override fun onBindRow(
        section: Section,
        sectionIndex: Int,
        row: Row,
        rowIndex: Int
    ) {
        // With no converter, binding and unbinding do nothing.
        holderConverter?.initData(row, rowIndex)
    }

    override fun onUnbindRow(
        section: Section,
        sectionIndex: Int,
        row: Row,
        rowIndex: Int
    ) {
        holderConverter?.onViewRecycled()
    }

    override fun createRowView(context: Context): View {
        // Falls back to a blank View when the converter is absent or inflateView returns null, so
        // a non-null view is always returned.
        return holderConverter?.inflateView(context)?:View(context)
    }
}
