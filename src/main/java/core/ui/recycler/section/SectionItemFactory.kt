package core.ui.recycler.section

import app.ui.recycler.section.SectionConverter as ViewTypeConfig

/**
 * Default factory: a fresh [ViewTypeConfig] with its default arguments for every type.
 */
object SectionItemFactory : (Int) -> ViewTypeConfig<Any, Any> {
    override fun invoke(sectionType: Int): ViewTypeConfig<Any, Any> {
        // Each call builds a new instance, so types never share one config.
        return ViewTypeConfig()
    }
}
