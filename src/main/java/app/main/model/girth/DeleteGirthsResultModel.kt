package app.main.model.girth

/**
 * The server's answer to deleted girth records: how many it deleted.
 */
class DeleteGirthsResultModel {
    var data: Int = 0
}
