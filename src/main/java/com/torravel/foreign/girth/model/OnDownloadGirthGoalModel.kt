package com.torravel.foreign.girth.model

/**
 * The server's girth goals of a user.
 */
class OnDownloadGirthGoalModel {

    var data: Data? = null

    class Data {
        var list: List<OnUploadGirthGoalModel>? = null
    }
}
