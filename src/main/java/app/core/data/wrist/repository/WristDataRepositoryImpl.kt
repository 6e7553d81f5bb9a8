/*
 * Stores and reads per-day wrist health rows for a user through one DAO, converting stored
 * WristDataInfo rows to WristDataModel with WristDataConverter when reading. Every query filters
 * by B_user_id, and most also key on Day_time_stamp. Two write paths merge incoming data with the
 * user's stored rows. Device health data is matched by day and reuses the stored id so the row is
 * updated. Band items are dropped when their server row id or second-based time stamp is already
 * stored. A row counts as unsynced while its Server_row_id is 0.
 */
package app.core.data.wrist.repository

import com.torravel.foreign.domain.wrist.dao.WristDataInfoDao
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristbandBean
import com.dravanex.wrist.model.response.WristHealthData
import app.core.data.wrist.mapper.WristDataConverter
import app.core.data.common.entity.WristDataInfo
import sdk.ble.common.utils.LogUtils as Logger
import app.core.data.common.db.manager.DaoManager

object WristDataRepositoryImpl {

    private val TAG = "WristDataRepositoryImpl"

    /**
     * Lazy, so DaoManager is only asked for the DAO on first use; every method below shares this
     * one instance.
     */
    private val mDao: WristDataInfoDao by lazy {
        DaoManager.getInstance().wristDataInfoDao
    }

    fun getUnsyncedList(userId: String): List<WristDataModel> {
        // Rows that later receive a server row id other than 0 drop out of this list.
        val infos = mDao.queryBuilder()
            .where(
                WristDataInfoDao.Properties.B_user_id.eq(userId),
                WristDataInfoDao.Properties.Server_row_id.eq(0)
            ).list()
        if (infos.isNullOrEmpty()) return arrayListOf()
        return infos.map { WristDataConverter.toModel(it) }
    }

    /**
     * Sorting by day descending and keeping one row yields the newest day; null when the user has
     * no rows.
     */
    fun getLatest(userId: Long): WristDataModel? {
        val info = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId))
            .orderDesc(WristDataInfoDao.Properties.Day_time_stamp)
            .limit(1)
            .unique()
        return info?.let { WristDataConverter.toModel(it) }
    }

    fun getInfoList(userId: String): List<WristDataInfo>{
        val infos = mDao.queryBuilder()
            .where(
                WristDataInfoDao.Properties.B_user_id.eq(userId),
            ).list()
        return infos
    }

    fun getByTimeStamp(serverId: Long, zeroTimeStamp: Long): WristDataModel? {
        // limit(1) keeps unique() to at most one candidate even if several rows share the same
        // day.
        val info = mDao.queryBuilder()
            .where(
                WristDataInfoDao.Properties.B_user_id.eq(serverId),
                WristDataInfoDao.Properties.Day_time_stamp.eq(zeroTimeStamp)
            )
            .orderDesc(WristDataInfoDao.Properties.Day_time_stamp)
            .limit(1).unique()
        return info?.let { WristDataConverter.toModel(it) }
    }

    fun getInRange(userId: Long, startTime: Long, endTime: Long): List<WristDataModel> {
        // The range is half-open: with start 1000 and end 2000, a row stamped 1000 is included and
        // one stamped 2000 is not. Results are newest first.
        val infos = mDao.queryBuilder()
            .where(
                WristDataInfoDao.Properties.B_user_id.eq(userId),
                WristDataInfoDao.Properties.Day_time_stamp.ge(startTime),
                WristDataInfoDao.Properties.Day_time_stamp.lt(endTime)
            ).orderDesc(WristDataInfoDao.Properties.Day_time_stamp).list()
        if (infos.isNullOrEmpty()) return arrayListOf()
        return infos.map { WristDataConverter.toModel(it) }
    }

    fun getDeduplicated(userId: Long): List<WristDataModel> {
        val undataList = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId))
            .orderDesc(WristDataInfoDao.Properties.Day_time_stamp).list()
        var current: WristDataInfo? = null
        if (undataList.isNullOrEmpty()) {
            return arrayListOf()
        } else {
            // Drop entries whose day time stamp equals the previously kept one
            val iterator = undataList.iterator()
            // The query sorts by day descending, so rows with the same day are adjacent and only
            // the first of each run is kept. For example, stamps 300, 300, 200 become 300, 200.
            while (iterator.hasNext()) {
                val info = iterator.next()
                if (current != null && current.dayTimeStamp == info.dayTimeStamp) {
                    iterator.remove()
                } else {
                    current = info
                }
            }
            return undataList.map { WristDataConverter.toModel(it) }
        }
    }

    fun saveHealthData(userId: String, list: ArrayList<WristHealthData>) {
        if (list.isEmpty()) {
            return
        }
        val infos =  list.map { WristDataConverter.fromHealthData(it) }.toMutableList()
        // This local shadows the parameter, so from here on list means the stored rows, not the
        // incoming data.
        val list = getInfoList(userId)
        if(list.isNullOrEmpty()){
            infos.forEach {
                mDao.insertOrReplace(it)
            }
        } else {
            //更新需要移除的数据
            val removeList:ArrayList<WristDataInfo> = ArrayList()
            // An incoming row whose day matches a stored row takes that row's id and is updated in
            // place. It is then removed from infos so it is not inserted a second time.
            list.forEach { oldInfo ->
                infos.forEach { info ->
                    if(oldInfo.dayTimeStamp == info.dayTimeStamp){
                        removeList.add(info)
                        info.id = oldInfo.id
                        mDao.update(info)
                    }
                }
            }
            infos.removeAll(removeList)
            // 直接朝数据表插入或替换即可
            if(infos.isNotEmpty()){
                infos.forEach { info ->
                    mDao.insertOrReplace(info)
                }
            }
        }
    }

    fun insertData(userId: String, wristbandsAry: ArrayList<WristbandBean.DataItem>) {

        val list = mDao.queryBuilder()
            .where(
                WristDataInfoDao.Properties.B_user_id.eq(userId)
            ).list()
        val removeList: ArrayList<WristbandBean.DataItem> = ArrayList()
        // A stored dayTimeStamp is in milliseconds and an item's timeStamp in seconds, so stored
        // 86400000 matches item 86400. Matching on either the server row id or the day drops the
        // item.
        wristbandsAry.forEach { dataItem ->
            list.forEach { dataInfo ->
                if (dataItem.serverRowId == dataInfo.serverRowId
                    ||
                    dataItem.timeStamp == dataInfo.dayTimeStamp / 1000L
                ) {
                    removeList.add(dataItem)
                }
            }
        }
        Logger.debug(TAG, "插入数据处理前：$wristbandsAry")
        // This removes items from the caller's own list, so the caller sees the filtered contents
        // afterwards.
        wristbandsAry.removeAll(removeList)
        Logger.debug(TAG, "插入数据处理后：$wristbandsAry")
        if (wristbandsAry.isNotEmpty()) {
            val infos = wristbandsAry.map { WristDataConverter.fromBandItem(it) }
            infos.forEach { wristDataInfo ->
                mDao.insertOrReplace(wristDataInfo)
            }
        }
    }

    fun updateInfo(userId: Long, wristDataInfo: WristDataInfo) {
        Logger.info(
            "update-time",
            "day_time_stamp:${wristDataInfo.dayTimeStamp}--sleepStartTime:${wristDataInfo.sleepStartTime}--sleepEndTime:${wristDataInfo.sleepEndTime}"
        )

        val info = mDao.queryBuilder()
            .where(
                WristDataInfoDao.Properties.B_user_id.eq(userId),
                WristDataInfoDao.Properties.Day_time_stamp.eq(wristDataInfo.dayTimeStamp)
            ).limit(1).unique() ?: return
        // Taking the stored row's id makes the update overwrite that user's row for the day. When
        // no row exists for this day, nothing is updated.
        wristDataInfo.id = info.id
        // update writes every field of the passed object over the stored row, not just the sleep
        // times logged above.
        mDao.update(wristDataInfo)
    }

    fun delete(wristDataInfo: WristDataInfo) {
        mDao.delete(wristDataInfo)
    }

}
