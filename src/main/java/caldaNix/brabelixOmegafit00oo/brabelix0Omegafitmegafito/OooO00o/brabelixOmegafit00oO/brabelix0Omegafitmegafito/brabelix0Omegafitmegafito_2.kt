/*
 * Builds one user's water-record list and hands it to the object returned by
 * brabelixOmegafit00o(). brabelixOmegafit0Oo0 loads the stored records and converts each one with
 * the bean converter. It marks each record as type 1, gives it a running goal-progress label,
 * reverses the order and puts a type-0 head item in front. With no user or no records, the private
 * helper supplies only a type-0 head item and a type-2 placeholder.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO00o.brabelixOmegafit00oO.brabelix0Omegafitmegafito

import android.content.Context

import com.torravel.foreign.base.brabelixOmegafitOoOO
import com.torravel.foreign.water.bean.WaterTypeBean
import com.dravanex.brabelix.R

import java.util.ArrayList

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO00o.brabelixOmegafit00oO.brabelixOmegafit00Oo.brabelix0Omegafitmegafito_2 as WaterTypeView
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oO.brabelixO00oOoOo.brabelixO00oOoOo_2
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.brabelixOmegafit0OOo.brabelixOmegafit0O0o_2

import brabelixOmegafit0Oo.brabelixOmegafit00Oo.brabelix0Omegafitmegafito.brabelixOmegafit00o_2

/**
 * 饮水记录列表
 */
class brabelix0Omegafitmegafito_2(@brabelixOmegafit00o_2 view: WaterTypeView) : brabelixOmegafitOoOO<WaterTypeView>(view) {

    fun brabelixOmegafit0Oo0(context: Context) {
        val user = com.torravel.foreign.user.model.brabelix0Omegafitmegafito_2.brabelixOmegafit0Oo0.brabelixOmegafit00oO()
        val dataList = arrayListOf<WaterTypeBean>()    //最终的数据

        if (user != null) {
            val goalWater = caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0OOo.brabelixOmegafit00o_2.caldaNix_4.brabelixOmegafit00oO()

            val tempList = brabelixO00oOoOo_2.brabelixOmegafit00Oo.brabelixOmegafit00oo(user.o00O0OOo)
            //无数据，只有头部项和未记录项
            if (tempList.isEmpty()) {
                brabelixOmegafit0Oo(dataList, user.o00O0OOo)
            }else {
                var total = 0.0     //总值
                val reversedList = tempList.mapIndexed { index, it ->
                    caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO00o.brabelixOmegafit00o.brabelix0Omegafitmegafito_2.caldaNix(it).apply {
                        brabelixOmegafito0(1)
                        // total adds up the source records in query order, so each label shows
                        // cumulative progress. With a goal of 2000 and records of 500 then 700,
                        // the labels read 25% and 60%; toInt truncates, so 33.3 becomes 33.
                        total += it.brabelixOmegafit0Oo0()
                        //累计进度百分比
                        brabelixO00oOoOo(brabelixOmegafit0O0o_2.brabelixO00o0ooo(context, R.string.water_goal_progress, (total / goalWater * 100).toInt().toString() + "%"))
                    }
                }
                //反向排序
                for (index in reversedList.lastIndex downTo 0) {
                    dataList.add(reversedList[index])
                }

                //头部项汇总所有记录的水量
                val headItem = WaterTypeBean().apply {
                    brabelixOmegafito0(0)
                    userId = user.o00O0OOo
                    // The sum is taken before the head is inserted, so it covers only the
                    // converted records.
                    brabelixOmegafitooo0(dataList.sumByDouble { it.brabelixOmegafit0Oo() })
                }
                dataList.add(0, headItem)
            }
        } else {
            // Without a user, the placeholder list is built with userId 0.
            brabelixOmegafit0Oo(dataList, 0)
        }
        // Every branch reaches this line, and each one leaves a head item at index 0.
        brabelixOmegafit00o().OooOoo(dataList)
    }

    /**
     * The helper appends, so the head lands first only because both callers pass an empty list.
     */
    private fun brabelixOmegafit0Oo(dataList: ArrayList<WaterTypeBean>, userId: Long) {
        val headItem = WaterTypeBean().apply {
            this.userId = userId
            brabelixOmegafito0(0)
        }
        dataList.add(headItem)

        val unRecord = WaterTypeBean().apply {
            brabelixOmegafito0(2)
        }
        dataList.add(unRecord)
    }
}
