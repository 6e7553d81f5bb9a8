/*
 * Builds the heart-rate history list for one device and hands it to the view. loadHeartData reads
 * the device's deduplicated daily records, and collectWeekData queries the store again one week at
 * a time. filterRecords strips zero readings from each record's hourData, and addHeartItems turns
 * each non-empty week into a title item followed by its day items. mergeDayRanges then folds each
 * week's date range and hourly data into its title, and a header item is put at index 0 before
 * onHeartDataList delivers the list. The helpers change the lists and records passed to them in
 * place.
 */
package app.core.module.wrist.heart.presenter.impl

import android.text.TextUtils
import app.main.common.util.time.date.DateUtils
import app.core.module.wrist.heart.presenter.IHeartDataPresenter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.HeartDataCallback as HeartDataView
import app.core.data.wrist.repository.WristDataRepositoryImpl as WristDataStore
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import java.util.Date

/**
 * 心率数据
 */
class HeartDataPresenter(view: HeartDataView) :
    BasePresenter<HeartDataView>(view), IHeartDataPresenter {

    // 去掉值为 0 的数据项，剩余少于两项的记录整条移除
    private fun filterRecords(result: ArrayList<WristDataModel>) {
        // Records are edited in place. For example, "1,72;2,0;3,80" becomes "1,72;3,80" and the
        // record is kept, while "1,72;2,0" becomes "1,72" and the record is dropped.
        var it = result.iterator()
        while (it.hasNext()) {
            val model = it.next()
            val dataList = ArrayList(model.hourData.split(";"))
            var dataIt = dataList.iterator()
            while (dataIt.hasNext()) {
                val data = dataIt.next()
                val dataInfo = data.split(",")
                // An entry with no comma is never removed, because only a second field equal to
                // "0" removes an entry.
                if (dataInfo.size >= 2 && dataInfo[1] == "0") {
                    dataIt.remove()
                }
            }
            model.hourData = ""
            dataList.forEachIndexed { i, s ->
                if (i + 1 == dataList.size) {
                    model.hourData = model.hourData + s
                } else {
                    model.hourData = model.hourData + s + ";"
                }
            }
            if (TextUtils.isEmpty(model.hourData) || model.hourData.split(";").size < 2) {
                it.remove()
            }
        }
    }

    private fun collectWeekData(
        result: ArrayList<WristDataModel>,
        deviceId: Long,
        list: ArrayList<WristHistoryDataResult.BraceletHeartData>
    ) {
        // The backward week walk below treats the first record as the newest and the last record
        // as the oldest.
        val startTime = result.first().dayTimeStamp
        val endTime = result.last().dayTimeStamp

        // 周日按第 7 天计算
        var week = Date(startTime).day
        // Date.day gives 0 for Sunday through 6 for Saturday. For example, a Wednesday gives week
        // 3, so the offset below is -2 days.
        if (week == 0) {
            week = 7
        }

        // 当前周开始时间
        val differDayDate = DateUtils.getDifferDay(
            Date(startTime),
            -(week - 1)
        )
        // The first query ends one day after startTime, so the whole day of startTime falls inside
        // the range.
        val start = DateUtils.getDifferDay(Date(startTime), 1)
        var curRecords = WristDataStore.getInRange(
            deviceId,
            differDayDate.time,
            start.time
        ) as ArrayList

        filterRecords(curRecords)
        addHeartItems(curRecords, list)

        var indexTime = differDayDate.time

        // 按周往前查询，直到最早的记录
        while (indexTime >= endTime) {
            val weekStartTime = DateUtils.getDifferDay(Date(indexTime), -7).time
            curRecords = WristDataStore.getInRange(
                deviceId,
                weekStartTime,
                indexTime
            ) as ArrayList
            filterRecords(curRecords)
            addHeartItems(curRecords, list)

            indexTime = weekStartTime

        }
    }

    private fun addHeartItems(
        curRecords: List<WristDataModel>?,
        list: ArrayList<WristHistoryDataResult.BraceletHeartData>
    ) {
        // A week with no records left after filtering adds nothing to the list, not even a title.
        if (curRecords != null && curRecords.isNotEmpty()) {
            curRecords.forEachIndexed { j, it ->
                // 每组数据前插入一条标题项
                if (j == 0) {
                    val time =
                        DateUtils.dateToString(Date(it.dayTimeStamp))
                    list.add(
                        WristHistoryDataResult.BraceletHeartData(
                            0,
                            0,
                            0,
                            "",
                            time,
                            true,
                            false
                        )
                    )
                }
                // lineEnd is true only for the final item of a group.
                val lineEnd = if (j == curRecords.size - 1) true else false
                val max =
                    it.maxHeartRate
                val min =
                    it.minHeartRate
                val avg =
                    it.avgHeartRate
                val hour = it.hourData
                val day = it.dayTimeStamp
                val time =
                    DateUtils.dateToString(Date(day))
                list.add(
                    WristHistoryDataResult.BraceletHeartData(
                        max,
                        min,
                        avg,
                        hour,
                        time,
                        false,
                        lineEnd
                    )
                )
            }
        }
    }


    // 从后往前遍历，把标题项之后各项的日期范围和小时数据合并到标题项
    private fun mergeDayRanges(list: ArrayList<WristHistoryDataResult.BraceletHeartData>) {
        var endTime = ""
        var item = ""
        // Walking backwards, the first non-title met is the group's last record, so the title's
        // dayStr becomes "titleDate-lastDate". The group's hourData is joined onto the title in
        // reverse order, separated by ";".
        for (index in list.size - 1 downTo 0) {
            val model = list[index]
            if (!model.isTitle) {
                if (endTime == "") {
                    endTime =
                        model.dayStr
                }
                item = if (item.isEmpty()) model.hourData else item + ";" + model.hourData
            } else {
                model.dayStr =
                    StringBuilder(model.dayStr)
                        .append("-")
                        .append(endTime)
                        .toString()
                // Title items are created with empty hourData, so afterwards a title holds only
                // its group's joined hourData.
                model.hourData = model.hourData + item
                // Resetting both values keeps one group's data out of the title that comes before
                // it in the list.
                item = ""
                endTime = ""
            }
        }
    }

    override fun loadHeartData(currentDevice: Long) {
        val result = WristDataStore.getDeduplicated(currentDevice) as ArrayList
        val list = arrayListOf<WristHistoryDataResult.BraceletHeartData>()

        // With no records the list stays empty, so the merge step and the header loop below do
        // nothing.
        if (result.isNotEmpty()) collectWeekData(result, currentDevice, list)

        mergeDayRanges(list)

        // The loop starts at 1 because a non-empty list begins with a title. The first non-title
        // item found decides the header, and mergeDayRanges leaves the dayStr of non-title items
        // unchanged.
        for (index in 1 until list.size) {
            val model = list[index]
            if (!model.isTitle) {
                if (DateUtils.daysBetween(
                        DateUtils.stringToDate(
                            model.dayStr
                        ), Date()
                    ) == 0
                ) {
                    // The same object is inserted here, so it appears both at the front of the
                    // list and inside its group.
                    list.add(0, model)
                    break
                } else if (model.hourData.isNotEmpty()) {
                    // If the first day item is not from today, an item with zeros and empty
                    // strings takes the front position instead.
                    list.add(
                        0,
                        WristHistoryDataResult.BraceletHeartData(
                            0,
                            0,
                            0,
                            "",
                            "",
                            false,
                            false
                        )
                    )
                    break
                }
            }
        }

        // The view receives the list even when it is empty.
        view.onHeartDataList(list)
    }
}
