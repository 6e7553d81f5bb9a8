package core.ui.recycler.section

/**
 * Default: every section is enabled.
 */
object SectionEnabled : (Any, Int) -> Boolean {
    /**
     * Both arguments are ignored, so no section or index is ever disabled.
     */
    override fun invoke(section: Any, index: Int): Boolean {
        return true
    }
}
