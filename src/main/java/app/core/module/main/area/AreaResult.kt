package app.core.module.main.area

/**
 * The server's settings for the user's area: the measure method it uses, if any.
 */
class AreaResult(val measureMethod: String?) {

    fun hasMeasureMethod(): Boolean = !measureMethod.isNullOrEmpty()
}
