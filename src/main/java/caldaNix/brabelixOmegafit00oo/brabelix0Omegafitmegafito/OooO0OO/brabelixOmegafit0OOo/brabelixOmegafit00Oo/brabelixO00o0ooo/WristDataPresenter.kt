package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.WristDataContract as IWristDataPresenter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.WristDataView
import app.core.data.wrist.repository.WristDataRepositoryImpl as WristDataStore
import app.main.common.util.time.date.DateUtils

import java.util.ArrayList
import java.util.Date

/**
 * Each group starts as a fresh WristDataModel, so merging sums into that copy and leaves the
 * source records unchanged.
 */
class WristDataPresenter(view: WristDataView) : BasePresenter<WristDataView>(view),IWristDataPresenter{
    // Groups records of the same day into one entry; starts a new group and recurses when the day changes.
    private fun mergeByDay(srcResult: ArrayList<WristDataModel>, dstList: ArrayList<WristDataModel>, index: Int, parseLastDate: Date) {
        // Entries before index were handled by an earlier call and are skipped. Each new group
        // adds one recursion level and a rescan from zero.
        srcResult.forEachIndexed { i, wristDataModel ->
            when{
                i == index ->{
                   val dateStr = DateUtils.dateToString(Date(wristDataModel.dayTimeStamp))
                    // Only the time, the three summed values and a one-date label carry over. The
                    // other constructor arguments start at zero.
                    dstList.add(WristDataModel(0,0,wristDataModel.dayTimeStamp,wristDataModel.step,wristDataModel.distance,wristDataModel.calorie,0,dateStr))
                }
                i > index ->{
                    val lastTime = Date(dstList.last().dayTimeStamp)
                    val eachTime = Date(wristDataModel.dayTimeStamp)
                    // A nonzero daysBetween result against the group's first record starts a new group
                    // at i.
                    if (Math.abs(DateUtils.daysBetween(lastTime, eachTime)) != 0) {
                        mergeByDay(srcResult, dstList, i, eachTime)
                        // The nested call has processed every later record, so returning here
                        // keeps them from being merged a second time.
                        return
                    }
                    // On the first call parseLastDate is the first record's time.
                    if (Math.abs(DateUtils.daysBetween(eachTime, parseLastDate)) != 0) {
                        mergeByDay(srcResult, dstList, i, eachTime)
                        return
                    }else{
                        mergeIntoLast(dstList,wristDataModel)
                    }
                }
            }

        }

    }

    // Adds the record's values to the last group and extends the group's date label to the record's date.
    private fun mergeIntoLast(dstList: ArrayList<WristDataModel>, wristDataModel: WristDataModel) {
        val lastModel = dstList.last()
        lastModel.step = lastModel.step + wristDataModel.step
        lastModel.distance = lastModel.distance + wristDataModel.distance
        lastModel.calorie = lastModel.calorie + wristDataModel.calorie
        val date = lastModel.dateText
        val split = date.split("-")
        val dateStr = DateUtils.dateToString(Date(wristDataModel.dayTimeStamp))
        if (split.size > 3){
            // The label is already a range: replace its end date
            lastModel.dateText = date.replaceRange(11,21,dateStr)
        }else{
            lastModel.dateText = date + "-" + dateStr
        }
        dstList[dstList.lastIndex] = lastModel
    }

    // Groups records lying within the same seven-day span into one entry.
    private fun mergeByWeek(srcResult: ArrayList<WristDataModel>, dstList: ArrayList<WristDataModel>, index: Int, parseLastDate: Date) {
        srcResult.forEachIndexed { i, wristDataModel ->
            when{
                i == index ->{
                    val dateStr = DateUtils.dateToString(Date(wristDataModel.dayTimeStamp))
                    dstList.add(WristDataModel(0,0,wristDataModel.dayTimeStamp,wristDataModel.step,wristDataModel.distance,wristDataModel.calorie,0,dateStr))
                }
                i > index ->{
                    val lastTime = Date(dstList.last().dayTimeStamp)
                    val eachTime = Date(wristDataModel.dayTimeStamp)
                    // Distance is measured from the group's first record, not the previous record,
                    // so no group spans more than 6 days from its start.
                    if (Math.abs(DateUtils.daysBetween(lastTime, eachTime)) > 6) {
                        mergeByWeek(srcResult, dstList, i, eachTime)
                        return
                    }
                    val diff = Math.abs(DateUtils.daysBetween(eachTime, parseLastDate))
                    // These two checks are complementary, so each record is either merged or
                    // starts the next group.
                    if (diff <= 6) {
                        mergeIntoLast(dstList,wristDataModel)
                    }
                    if (diff > 6) {
                        mergeByWeek(srcResult, dstList, i, eachTime)
                        return
                    }
                }
            }

        }
    }

    /**
     * Records only merge into the current group, so input must be in time order. A record out of
     * order starts its own group. Empty input gives an empty list.
     */
    fun groupByDay(dataBaseSourceList: ArrayList<WristDataModel>): ArrayList<WristDataModel> {
        val tempList = ArrayList<WristDataModel>()
        mergeByDay(dataBaseSourceList, tempList, 0, dataBaseSourceList.firstOrNull()?.let { Date(it.dayTimeStamp) } ?: Date())
        return tempList
    }

    fun loadRecords(serverId: Long) {
        // The cast throws ClassCastException if the store returns a List that is not an ArrayList.
        val records = WristDataStore.getDeduplicated(serverId) as ArrayList<WristDataModel>
        val iterator1 = records.iterator()
        // Records with calorie equal to zero are dropped through the iterator, so the list can
        // shrink while it is being walked.
        while (iterator1.hasNext()){
            val next = iterator1.next()
            if (next.calorie == 0) iterator1.remove()
        }
        records.reverse()
        view.onWristDataList(records)
    }

    /**
     * The same time-order rule as groupByDay applies.
     */
    fun groupByWeek(dataBaseSourceList: ArrayList<WristDataModel>): ArrayList<WristDataModel> {
        val tempList = ArrayList<WristDataModel>()
        mergeByWeek(dataBaseSourceList,tempList,0,dataBaseSourceList.firstOrNull()?.let { Date(it.dayTimeStamp) } ?: Date())
        return tempList

    }

}
