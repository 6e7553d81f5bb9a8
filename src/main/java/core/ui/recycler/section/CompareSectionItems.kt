package core.ui.recycler.section

import ui.list.adapter.section.BaseSectionAdapter as SectionedAdapter

/**
 * Default per-row value: always the adapter's default compare result.
 */
object CompareSectionItems : (Any, Int, Any, Int) -> Int {
    override fun invoke(s: Any, sIndex: Int, r: Any, rIndex: Int): Int {
        // All four arguments are ignored; every row pair gets the same result.
        return SectionedAdapter.Companion.defaultRowViewType()
    }
}
