package core.ui.recycler.section

/**
 * The default rows of a section: none.
 */
object EmptySectionRows : (Any, Int) -> List<Nothing> {
    override fun invoke(section: Any, index: Int): List<Nothing> {
        // List is covariant, so List<Nothing> fits any expected row list type.
        return emptyList()
    }
}
