package app.core.model.response

/** The data of a server answer that is a number (e.g. how many records were changed). */
class IntResponse {
    var data: Int = 0
}
