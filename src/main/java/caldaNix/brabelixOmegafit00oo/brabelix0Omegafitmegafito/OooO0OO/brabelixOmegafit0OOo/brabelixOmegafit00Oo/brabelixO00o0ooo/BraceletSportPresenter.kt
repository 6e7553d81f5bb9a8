/*
 * Builds the bracelet sport history list for one bound device and passes it to the page view.
 * loadData reads the deduplicated day records and starts the list with a today header, or with an
 * empty group when the first record is not today. It then appends week-grouped rows: fillSportData
 * steps backwards one week at a time from the Monday of the first record's week, querying the
 * repository per range, dropping zero-step days and adding rows through addDataItems. mergeDayData
 * then fills each title's step total and date span, and buildSportDataList drops some titles.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo

import com.torravel.foreign.base.BasePresenter as BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult as WristGroupItem
import com.torravel.foreign.wrist.ui.activity.BraceletActiveDetailActivity
import app.main.common.util.time.date.DateUtils
import app.core.data.wrist.repository.WristDataRepositoryImpl as WristDataRepository
import caldaNix.brabelixOmegafit00oo.brabelixOmegafit00Oo.brabelixOmegafit00Oo.brabelixOmegafit00o.brabelixOmegafit00Oo.WristDayMapper as BraceletItemFactory
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixOmegafit00Oo_2 as BraceletSportView
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.ArrayListCallback as BraceletSportPageView
import java.util.Date

class BraceletSportPresenter(view: BraceletSportPageView) : BasePresenter<BraceletSportPageView>(view),BraceletSportView {
    /**
     * Precondition: wristDatas is non-empty, since first() and last() throw otherwise. The
     * repository results are cast to ArrayList, so any other List type throws ClassCastException.
     */
    private fun fillSportData(wristDatas: ArrayList<WristDataModel>, bindId: Long, result: ArrayList<WristHistoryDataResult.BraceletSportData>) {
        val time = wristDatas.first().dayTimeStamp
        var weekStartCal = Date(time)
        val weekEndCal = Date(time)
        val startTime = wristDatas.last().dayTimeStamp
        // Both branches yield the same value, so the loop bound is always the last record's
        // timestamp.
        val wristDatas2 = if (bindId == 528817L) {
            startTime
        } else {
            startTime
        }
        // Date.day gives 0 for Sunday and is mapped to 7. Example: Wednesday is 3, so the start
        // moves back 2 days; Sunday becomes 7 and moves back 6. Either way the week starts on
        // Monday.
        var dayOfWeek = weekStartCal.day

        if (dayOfWeek == 0) {
            dayOfWeek = 7
        }
        weekStartCal = DateUtils.getDifferDay(weekStartCal, -(dayOfWeek - 1))

        // The first window runs from that Monday to the day after the first record, so the first
        // record's day is included.
        val startDay = DateUtils.getDifferDay(weekEndCal, 1)

        //开始遍历
        val firstWeekDatas = WristDataRepository.getInRange(bindId, weekStartCal.getTime(), startDay.getTime()) as ArrayList<WristDataModel>
        //清除脏数据
        removeEmptyData(firstWeekDatas)
        // Empty data must be removed before this call, so a week with only zero-step days adds no
        // title.
        addDataItems(firstWeekDatas, result)

        // Each pass moves the window back seven days, ending at the previous start. The loop stops
        // once the week start falls before the last record; a record exactly on the start adds one
        // more earlier week.
        while (weekStartCal.getTime() >= wristDatas2) {
            //再取7天
            val lastWeekStart = weekStartCal.getTime()
            weekStartCal = DateUtils.getDifferDay(weekStartCal, -7)
            val wristDatas1 = WristDataRepository.getInRange(bindId, weekStartCal.getTime(), lastWeekStart)
            removeEmptyData(wristDatas1 as ArrayList)
            addDataItems(wristDatas1, result)
        }
    }

    /**
     * For a non-empty group, adds a title row built from element 0, then one row per day. Only the
     * day row for the final element gets its last boolean set to true.
     */
    private fun addDataItems(wristDatas1: List<WristDataModel>?, result: ArrayList<WristHistoryDataResult.BraceletSportData>) {
        if (wristDatas1 != null && !wristDatas1.isEmpty()) {
            val length = wristDatas1.size
            for (j in 0 until length) {
                val dayWristData = wristDatas1[j]
                if (j == 0) { //第一个必是头列表
                    result.add(WristHistoryDataResult.BraceletSportData(dayWristData.step.toLong(), dayWristData.calorie, dayWristData.distance, DateUtils.dateToString(Date(dayWristData.dayTimeStamp)), true, false))
                }
                //第一个和头相同也作为列表项
                result.add(WristHistoryDataResult.BraceletSportData(dayWristData.step.toLong(), dayWristData.calorie, dayWristData.distance, DateUtils.dateToString(Date(dayWristData.dayTimeStamp)), false, j == length -1))
            }
        }
    }
    private fun mergeDayData(result: ArrayList<WristHistoryDataResult.BraceletSportData>) {
        var dayRecord: WristHistoryDataResult.BraceletSportData
        var weekTotalStep = 0
        var tempRecord: WristHistoryDataResult.BraceletSportData
        var tempStr = ""
        // Walks backwards, so the first day met in each group is its last entry. Its date closes
        // the span, and the steps add up until the group's title is reached.
        for (i in result.size - 1 downTo 0) {
            tempRecord = result.get(i)
            if (tempRecord.isTitle) {
                tempRecord.totalSteps = (weekTotalStep)
                // The title date becomes its own date, a dash, then the group's last day date. The
                // title's count of dash-separated parts therefore grows.
                tempRecord.date = (tempRecord.date
                            + "-"
                            + tempStr)
                //切换了一周，重置
                tempStr = ""
                weekTotalStep = 0
            } else {
                //没有切换一周，累积数额
                dayRecord = tempRecord
                weekTotalStep += dayRecord.step.toInt()
                if (tempStr == "") {
                    tempStr += dayRecord.date
                }
            }
        }

    }

    private fun buildSportDataList(wristDatas: List<WristDataModel> , bindId: Long): ArrayList<WristHistoryDataResult.BraceletSportData> {
        val result = ArrayList<WristHistoryDataResult.BraceletSportData>()
        fillSportData(wristDatas as ArrayList, bindId, result)
        mergeDayData(result)
        val it = result.iterator()
        while (it.hasNext()) {
            val sportData = it.next()
            // Removes title rows whose merged date splits into at most four dash-separated parts;
            // day rows are kept.
            if (sportData.isTitle&&(sportData.date.split("-").size) <= 4){
                it.remove()
            }
        }
        return result
    }

    /**
     * 移除步数为0的数据
     */
    private fun removeEmptyData(wristDatas: ArrayList<WristDataModel>) {
        if (!wristDatas.isEmpty()) {
            val iterator = wristDatas.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.step == 0) {
                    iterator.remove()
                }
            }
        }
    }

    override fun openDetail(sportData: WristHistoryDataResult.BraceletSportData) {
        // Opens the detail screen with the tapped row as its payload.
        view.startActivity(BraceletActiveDetailActivity.getCallIntent(view.ctx, sportData))
    }

    override fun loadData(bindId: Long) {
        //获取天列表
        val dayWristDatas = WristDataRepository.getDeduplicated(bindId)
        // With no days at all, onArrayList is not called.
        if (!dayWristDatas.isEmpty()) {
            val dataList = ArrayList<Any>()
            //首列或空列的处理
            val dayTimeStamp = dayWristDatas[0].dayTimeStamp
            val todayTimeStamp = DateUtils.getZeroTimeStamp(Date())
            // A null zero-time for today also takes the empty-group branch.
            if (todayTimeStamp == null || dayTimeStamp != todayTimeStamp) {
                //当天没有数据就传一个空列表过去显示空数据时的数据
                dataList.add(WristGroupItem(ArrayList()))
            } else {
                //有数据时就传第一个数据,第一个数据是当天的
                dataList.add(BraceletItemFactory.createTitleItem(dayWristDatas[0]))
            }
            // The week rows follow the header, so the view always receives at least two kinds of
            // items.
            dataList.addAll(buildSportDataList(dayWristDatas, bindId))
            view.onArrayList(dataList)
        }

    }

}
