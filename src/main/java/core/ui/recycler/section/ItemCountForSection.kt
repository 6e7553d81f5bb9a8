package core.ui.recycler.section

import ui.list.adapter.section.BaseSectionAdapter as SectionedAdapter

/**
 * Default per-section value: always the adapter's default item count.
 */
object ItemCountForSection : (Any, Int) -> Int {
    /**
     * Both arguments are ignored; the count is read from the companion on every call.
     */
    override fun invoke(section: Any, index: Int): Int {
        return SectionedAdapter.Companion.defaultSectionViewType()
    }
}
