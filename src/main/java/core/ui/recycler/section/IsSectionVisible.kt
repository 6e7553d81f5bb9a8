package core.ui.recycler.section

/**
 * Default: every section is visible.
 */
object IsSectionVisible : (Any, Int) -> Boolean {
    override fun invoke(section: Any, index: Int): Boolean {
        // Section and index are ignored, so no section is ever hidden here.
        return true
    }
}
