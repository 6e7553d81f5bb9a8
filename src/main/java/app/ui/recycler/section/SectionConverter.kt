package app.ui.recycler.section

import android.content.Context
import android.view.View

class SectionConverter <Section : Any, Row : Any> (val holderConverter: HolderConverter<Row>? = null) : SectionRowConverter<Section, Row>() {
    override fun onBindRow(
        section: Section,
        sectionIndex: Int,
        row: Row,
        rowIndex: Int
    ) {
        // Binding is skipped when holderConverter is null.
        holderConverter?.bindHolder(row, rowIndex)
    }

    override fun onUnbindRow(
        section: Section,
        sectionIndex: Int,
        row: Row,
        rowIndex: Int
    ) {
        holderConverter?.unbindHolder(row,rowIndex)
    }

    override fun createRowView(context: Context): View {
        // Without a holderConverter, rows get a plain empty View instead of failing.
        return holderConverter?.createView(context)?:View(context)
    }
}
