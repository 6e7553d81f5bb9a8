package com.torravel.foreign.girth.model

/**
 * The server's girth records of a user.
 */
class OnDownloadGirthModel {

    var data: Data? = null

    class Data {
        var list: List<OnUploadGirthModel>? = null
    }
}
