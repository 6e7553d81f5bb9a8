package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.caldaNix as IWristDataPresenter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.brabelixOmegafit00Oo as WristDataView
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OoO.brabelixOmegafit00Oo.caldaNix as WristDataStore
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito.OooO0Oo
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito.OooOO0o
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.caldaNix.brabelix0Omegafitmegafito.brabelixO00oOoOo

import java.util.ArrayList
import java.util.Date

import kotlin.o00O00O.o00Omegafit
import kotlin.o00O00O.o0O0O00

/**
 * Each group starts as a fresh WristDataModel, so merging sums into that copy and leaves the
 * source records unchanged.
 */
class WristDataPresenter(view: WristDataView) : brabelixOmegafitOoOO<WristDataView>(view),IWristDataPresenter{
    // Groups records of the same day into one entry; starts a new group and recurses when the day changes.
    private fun mergeByDay(srcResult: ArrayList<WristDataModel>, dstList: ArrayList<WristDataModel>, index: Int, parseLastDate: Date) {
        // Entries before index were handled by an earlier call and are skipped. Each new group
        // adds one recursion level and a rescan from zero.
        srcResult.forEachIndexed { i, wristDataModel ->
            when{
                i == index ->{
                   val dateStr = brabelixO00oOoOo(Date(wristDataModel.OooO00o()))
                    // Only the time, the three summed values and a one-date label carry over. The
                    // other constructor arguments start at zero.
                    dstList.add(WristDataModel(0,0,wristDataModel.OooO00o(),wristDataModel.OooO0OO(),wristDataModel.megafito00O0oO0(),wristDataModel.OooOOo0(),0,dateStr))
                }
                i > index ->{
                    val lastTime = Date(dstList.o00Omegafit().OooO00o())
                    val eachTime = Date(wristDataModel.OooO00o())
                    // A nonzero OooOO0o result against the group's first record starts a new group
                    // at i.
                    if (Math.abs(OooOO0o(lastTime, eachTime)) != 0) {
                        mergeByDay(srcResult, dstList, i, eachTime)
                        // The nested call has processed every later record, so returning here
                        // keeps them from being merged a second time.
                        return
                    }
                    // On the first call parseLastDate is the current time, not a record time.
                    if (Math.abs(OooOO0o(eachTime, parseLastDate)) != 0) {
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
        val lastModel = dstList.o00Omegafit()
        lastModel.OooOoO(lastModel.OooO0OO() + wristDataModel.OooO0OO())
        lastModel.OooOo00(lastModel.megafito00O0oO0() + wristDataModel.megafito00O0oO0())
        lastModel.Oooo0o0(lastModel.OooOOo0() + wristDataModel.OooOOo0())
        val date = lastModel.OooOOOO()
        val split = date.split("-")
        val dateStr = brabelixO00oOoOo(Date(wristDataModel.OooO00o()))
        if (split.size > 3){
            // The label is already a range: replace its end date
            lastModel.Oooo0O0(date.replaceRange(11,21,dateStr))
        }else{
            lastModel.Oooo0O0(date + "-" + dateStr)
        }
        dstList[dstList.lastIndex] = lastModel
    }

    // Groups records lying within the same seven-day span into one entry.
    private fun mergeByWeek(srcResult: ArrayList<WristDataModel>, dstList: ArrayList<WristDataModel>, index: Int, parseLastDate: Date) {
        srcResult.forEachIndexed { i, wristDataModel ->
            when{
                i == index ->{
                    val dateStr = brabelixO00oOoOo(Date(wristDataModel.OooO00o()))
                    dstList.add(WristDataModel(0,0,wristDataModel.OooO00o(),wristDataModel.OooO0OO(),wristDataModel.megafito00O0oO0(),wristDataModel.OooOOo0(),0,dateStr))
                }
                i > index ->{
                    val lastTime = Date(dstList.o00Omegafit().OooO00o())
                    val eachTime = Date(wristDataModel.OooO00o())
                    // Distance is measured from the group's first record, not the previous record,
                    // so no group spans more than 6 OooO0Oo units from its start.
                    if (Math.abs(OooO0Oo(lastTime, eachTime)) > 6) {
                        mergeByWeek(srcResult, dstList, i, eachTime)
                        return
                    }
                    val diff = Math.abs(OooO0Oo(eachTime, parseLastDate))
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
        mergeByDay(dataBaseSourceList, tempList, 0, Date())
        return tempList
    }

    fun loadRecords(serverId: Long) {
        // The cast throws ClassCastException if the store returns a List that is not an ArrayList.
        val records = WristDataStore.brabelixOmegafit0OOo(serverId) as ArrayList<WristDataModel>
        val iterator1 = records.iterator()
        // Records with OooOOo0() equal to zero are dropped through the iterator, so the list can
        // shrink while it is being walked.
        while (iterator1.hasNext()){
            val next = iterator1.next()
            if (next.OooOOo0() == 0) iterator1.remove()
        }
        records.o0O0O00()
        brabelixOmegafit00o().omegafito0OO(records)
    }

    /**
     * The same time-order rule as groupByDay applies.
     */
    fun groupByWeek(dataBaseSourceList: ArrayList<WristDataModel>): ArrayList<WristDataModel> {
        val tempList = ArrayList<WristDataModel>()
        mergeByWeek(dataBaseSourceList,tempList,0,Date())
        return tempList

    }

}
