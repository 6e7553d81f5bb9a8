package com.torravel.foreign.measure.bean

import com.google.gson.annotations.SerializedName
import com.torravel.foreign.measure.model.BabyMeasureDataModel

/**
 * The server's answer to a growth-record sync: the user's records, the ids deleted on the server,
 * the time of this answer and finish_flag 1 when nothing more is to come.
 */
class DownloadBabyMeasureDataBean {
    @SerializedName("last_updated_at")
    var lastUpdatedAt: Long = 0
    @SerializedName("deleted_growth_record_ids")
    var deletedGrowthRecordIds: List<Long> = emptyList()
    @SerializedName("growth_records")
    var growthRecords: List<BabyMeasureDataModel>? = null
    @SerializedName("finish_flag")
    var finishFlag: Int = 0
}
