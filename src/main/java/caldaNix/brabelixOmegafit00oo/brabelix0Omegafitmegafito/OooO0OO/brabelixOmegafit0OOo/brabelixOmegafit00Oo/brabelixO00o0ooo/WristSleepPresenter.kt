/*
 * Builds sleep-history lists for a wrist device's view from repository records. brabelixO00oOoOo
 * loads the deduplicated records and calls buildSleepList. That runs fillSleepData, which fetches
 * a week-aligned window and then earlier 7-day windows. Each batch is filtered by removeInvalid
 * and appended as a titled group by addSleepItems, then mergeSleepItems folds each group's values
 * into its title item. The finished list, with one more title item at the front, goes to the
 * view's onSleepDataList, while loadSleep looks up a single day's record and passes it to
 * onSleepData.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo

import com.torravel.foreign.base.BasePresenter as BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult.BraceletSleepData
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.SleepContract as WristSleepContract
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.WristSleepView
import app.core.data.wrist.repository.WristDataRepositoryImpl as WristDataRepository
import app.main.common.util.time.date.DateUtils
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import app.core.data.wrist.repository.WristDataRepositoryImpl as WristDataManager
import java.util.ArrayList
import java.util.Date

class WristSleepPresenter(view: WristSleepView) : BasePresenter<WristSleepView>(view),
    WristSleepContract {

    /**
     * 填充睡眠数据
     */
    private fun fillSleepData(list: ArrayList<WristDataModel>, bindID: Long, showList: ArrayList<BraceletSleepData>) {
        if (list.isEmpty()) return
        // 原始数据的开始时间
        var originStartTime = list.first().dayTimeStamp
        // 原始数据的结束时间（一组睡眠数据的最后一个点）
        var originEndTime = list.last().dayTimeStamp
        // 该 ID 下改用倒数第二个点作为结束时间
        if(bindID == 528817L && list.size > 1){
            // This ID takes the second-to-last point as the end time when there are at least two
            // entries; a single entry keeps the last point. An empty list has already returned.
            originEndTime = list[list.size - 2].dayTimeStamp
        }

        // 开始时间是星期几（周日按7计）
        val startWeek = Date(originStartTime).getDay()
        // Maps the start day to Monday=1..Sunday=7, so stepping back weekDay-1 days lands on
        // Monday: a Wednesday gives 3 and goes back 2 days, and a Sunday gives 0, becomes 7 and
        // goes back 6 days.
        val weekDay = if (startWeek == 0) 7 else startWeek

        // 数据理论开始日期
        val theoryStartDate = DateUtils.getDifferDay(Date(originStartTime), -(weekDay - 1))
        // 数据最晚结束日期（开始时间的次日）
        val theoryEndDate = DateUtils.getDifferDay(Date(originStartTime), 1)

        // 获取本周数据
        val endTime = theoryEndDate.getTime()
        val startTime = theoryStartDate.getTime()
        // The first window runs from that Monday to the day after the first record; its filtered
        // records become one titled group in showList.
        var deviceDatas = WristDataRepository.getInRange(bindID, startTime, endTime) as ArrayList<WristDataModel>
        // 过滤无效数据
        removeInvalid(deviceDatas)
        addSleepItems(deviceDatas, showList)

        // 向前获取7天数据
        var indexTime = theoryStartDate.getTime()
        // Each pass shifts the window back 7 days, the new window ending where the previous one
        // began. If the Monday start is already earlier than originEndTime, no extra weeks are
        // fetched.
        while (indexTime >= originEndTime) {
            val lastIndexTime = indexTime
            indexTime = DateUtils.getDifferDay(Date(indexTime), -7).getTime()
            deviceDatas = WristDataRepository.getInRange(bindID, indexTime, lastIndexTime) as ArrayList<WristDataModel>
            // 过滤无效数据
            removeInvalid(deviceDatas)
            addSleepItems(deviceDatas, showList)
        }
    }

    /**
     * 把get到的有效睡眠数据添加到用于显示的list里
     */
    private fun addSleepItems(list: List<WristDataModel>?, rangeList: ArrayList<BraceletSleepData>) {
        // A null or empty batch adds nothing, so no title item is created without entries under
        // it.
        if (list != null && list.isNotEmpty()) {
            val size = list.size
            for (i in list.indices) {
                val bean = list[i]
                // 每组数据前先加一个表头项
                if (i == 0) {
                    // Each group opens with a title copy of its first record (the first flag
                    // true), which mergeSleepItems later fills with the group's values.
                    rangeList.add(
                        BraceletSleepData(bean.id, bean.serverId, bean.deviceMac,
                            "", bean.sleepStartTime, bean.wakeUpTime.toLong(), bean.deepSleepTime.toLong(), bean.lightSleepTime.toLong(),
                            DateUtils.dateToString(Date(bean.dayTimeStamp) ), true, false)
                    )
                }
                // Every record is also added as a normal item; the last flag is true only for the
                // final record of this batch.
                rangeList.add(
                    BraceletSleepData(bean.id, bean.serverId, bean.deviceMac,
                        "", bean.sleepStartTime, bean.wakeUpTime.toLong(), bean.deepSleepTime.toLong(), bean.lightSleepTime.toLong(),
                        DateUtils.dateToString(Date(bean.dayTimeStamp) ), false, i == size - 1)
                )
            }
        }
    }

    /**
     * 合并睡眠数据，将同一次睡眠分在一组
     * @param list 用于显示的数据集合
     */
    private fun mergeSleepItems(list: ArrayList<BraceletSleepData>) {
        // 需要合并的起始时间
        var startTime: String? = ""
        // 合并的数据，逗号分隔
        var changeData = ""
        // 倒序遍历，遇到表头项时把累积的数据写入表头项
        for (i in list.indices.reversed()) {
            val bean = list[i]
            // Walking backwards, the normal items of a group are all seen before their title,
            // because addSleepItems puts the title first.
            if (!bean.isTitle) {
                if (startTime == "") {
                    // The first item met in reverse is the group's last one, so startTime holds
                    // the latest date of the group.
                    startTime = bean.dateStr
                }
                // Each item adds the sum of its three sleep values, so values appear in reverse
                // order, e.g. two items summing 300 then 420 yield "420,300,".
                changeData += (bean.wakeUpTime + bean.deepSleepTime + bean.lightSleepTime).toString() + ","
            } else {
                // The title becomes "first date-last date". Resetting both accumulators afterwards
                // keeps the next, earlier group separate.
                bean.dateStr = (bean.dateStr + "-" + startTime)
                bean.sleepData = bean.sleepData + changeData
                startTime = ""
                changeData = ""
            }
        }
    }


    private fun buildSleepList(deviceDatas: ArrayList<WristDataModel>, bindID: Long) : ArrayList<BraceletSleepData> {
        val showItemList = ArrayList<BraceletSleepData>()

        // 按周填充数据
        fillSleepData(deviceDatas, bindID, showItemList)

        // 合并同一段睡眠的数据
        mergeSleepItems(showItemList)

        return showItemList
    }

    /**
     * 移除无效睡眠数据：三项睡眠值都为0，或时间晚于今天零点
     */
    private fun removeInvalid(dataSource: ArrayList<WristDataModel>) {
        val iterator = dataSource.iterator()
        while (iterator.hasNext()) {
            val sleep = iterator.next()
            if (sleep.wakeUpTime == 0 && sleep.deepSleepTime == 0
                && sleep.lightSleepTime == 0
            ) {
                iterator.remove()
                continue
            }
            val time = sleep.dayTimeStamp
            // Today's midnight is recomputed for each record, so a record stamped after midnight
            // today is dropped.
            val now = DateUtils.getZeroTimeStamp(Date())
            if (time > now) {
                iterator.remove()
            }
        }
    }

    /**
     * 更新图表显示数据
     * @param serverId
     * @param date
     */
    override fun brabelixO00oOoOo(serverId: Long, date: Date) {
        // 获取该设备的睡眠数据
        val serverDataList = WristDataRepository.getDeduplicated(serverId) as ArrayList<WristDataModel>
        // If no record has a nonzero sleep value, the header stays a default WristDataModel.
        var header = WristDataModel()
        for (sleep in serverDataList) {
            if (sleep.wakeUpTime != 0 || sleep.deepSleepTime != 0
                || sleep.lightSleepTime != 0
            ) {
                header = sleep
                break
            }
        }

        // The serverId is passed as the bindID used for range lookups and the special end-time
        // case.
        val showList: ArrayList<BraceletSleepData> = buildSleepList(serverDataList, serverId)

        // 在列表头部插入第一条有效数据的表头项
        showList.add(0, BraceletSleepData(header.id, header.serverId, header.deviceMac,
                "", header.sleepStartTime, header.wakeUpTime.toLong(), header.deepSleepTime.toLong(), header.lightSleepTime.toLong(),
                DateUtils.dateToString(Date(header.dayTimeStamp) ), true, false)
        )

        // 显示列表
        view.onSleepDataList(showList)
    }

    fun loadSleep(userId: Long?, dayString: String) {
        val te = DateUtils.stringToDate(dayString)

        // The !! throws if userId is null; a missing record for that day sends nothing to the
        // view.
        val model = WristDataManager.getByTimeStamp(userId!!, te.time)
        if(model!=null){
            val sleepData = WristHistoryDataResult.BraceletSleepData(
                model.id,
                model.serverId,
                model.deviceMac,
                "",
                model.sleepStartTime,
                model.wakeUpTime.toLong(),
                model.deepSleepTime.toLong(),
                model.lightSleepTime.toLong(),
                DateUtils.dateToString(Date(model.dayTimeStamp)),
                false,
                false
            )
            view.onSleepData(sleepData)
        }

    }
}
