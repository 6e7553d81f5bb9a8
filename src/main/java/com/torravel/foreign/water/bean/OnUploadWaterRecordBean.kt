package com.torravel.foreign.water.bean

/**
 * The server's answer to uploaded water records: the stored records, in the order sent.
 */
class OnUploadWaterRecordBean {

    var data: Data? = null

    class Data {
        var list: List<Item>? = null
    }

    class Item {
        var id: Long = 0
    }

    /** The server ids of the uploaded records, in upload order. */
    fun serverIds(): List<Long>? = data?.list?.map { it.id }
}
