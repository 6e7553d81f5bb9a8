/*
 * Exposes a sectioned list adapter as a data source by delegating to the section list held in
 * BaseSectionAdapter. setData either replaces that list outright and then notifies and refreshes
 * rows, or passes the new data to updateSections along with currentState(). isEmpty and getData
 * both read sections().
 */
package ui.list.adapter.section

import caldaNix.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito.DataView as DataSource
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseHolder as SectionHolder
import app.ui.recycler.section.SectionConverter as DefaultRowHolder

/**
 * Only the section holder factory is required. By default, each section gets the default section
 * view type and a true state, has no rows, and rows use DefaultRowHolder with the default row view
 * type.
 */
class SectionedAdapter<Section : Any, Row : Any>(sectionHolderConverterFactory: (viewType: Int) -> SectionHolder<Section>,
                                     sectionViewTypeFactory: (data: Section, position: Int) -> Int = { _, _ -> BaseSectionAdapter.defaultSectionViewType() },
                                     defaultState: (data: Section, position: Int) -> Boolean = { _, _ -> true },
                                     rows: (data: Section, position: Int) -> List<Row> = { _, _ -> listOf() },
                                     rowHolderConverterFactory: (viewType: Int) -> RowHolder<Section, Row> = { DefaultRowHolder() },
                                     rowViewTypeFactory: (section: Section, sectionIndex: Int, row: Row, rowIndex: Int) -> Int = { _, _, _, _ -> BaseSectionAdapter.defaultRowViewType() }) : BaseSectionAdapter<Section, Row>(listOf<Section>(), sectionHolderConverterFactory, sectionViewTypeFactory, defaultState, rows, rowHolderConverterFactory, rowViewTypeFactory), DataSource<List<Section>> {

    override fun setData(data: List<Section>, isRefresh: Boolean) {
        // On refresh, the list is cleared before the new data is added so no earlier sections
        // remain, and rows are rebuilt only after the change notice.
        if (isRefresh) {
            this.sections().clear()
            this.sections().addAll(data)
            notifyDataChanged()
            refreshRows()
        } else {
            this.updateSections(data, -1, currentState())
        }
    }

    override fun isEmpty(): Boolean {
        return this.sections().isEmpty()
    }

    override fun getData(): ArrayList<Section> {
        return this.sections()
    }

}
