package com.torravel.foreign.girth.model

/**
 * The server's answer to uploaded girth goals: the stored records, in the order sent.
 */
class GirthUploadModel {

    var data: Data? = null

    class Data {
        var list: List<Item>? = null
    }

    class Item {
        var id: Long = 0
    }

    /** The server ids, in upload order. */
    val ids: List<Long> get() = data?.list?.map { it.id } ?: emptyList()
}
