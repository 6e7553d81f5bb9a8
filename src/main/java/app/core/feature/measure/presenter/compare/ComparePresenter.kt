/*
 * Builds a comparison of two stored measurements for one user, or a single-record listing when no
 * second record is found, and passes it to the view. loadLocalData looks up the records, maps them
 * to measured data, loads device info for each and wraps each pair in ReportData. It then pairs
 * report items by name, turning each pair into a CompareItemModel whose trend, difference and unit
 * text come from the helper methods below. The header summary comes from the weight and body-fat
 * helpers. Output strings depend on the unit flags in UnitUtils and on RegionUtils checks, so the
 * same records can render differently under other settings.
 */
package app.core.feature.measure.presenter.compare

import android.text.TextUtils
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.util.RegionUtils
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.measure.model.CompareItemModel
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.dravanex.brabelix.R
import kotlin.math.abs
import kotlin.math.roundToInt
import io.reactivex.Observable
import app.core.base.unit.UnitUtils
import app.core.feature.measure.device.DeviceInfoRepository
import app.core.feature.measure.mapper.MeasuredDataMapper
import app.core.feature.measure.source.MeasureRecordSource
import app.core.base.common.utils.number.NumberUtils
import app.main.common.util.time.date.DateUtils
import sdk.ble.common.utils.LogUtils as Logger
import app.core.feature.report.model.ReportData
import app.core.feature.report.model.ReportItemData
import app.health.main.measure.ui.contract.CompareView

class ComparePresenter(view: CompareView) : BasePresenter<CompareView>(view) {
    /**
     * Every call in this class passes false as the third argument to loadDeviceInfo and subscribes
     * to the Observable it returns.
     */
    val bleCase = DeviceInfoRepository()

    /**
     * A compare time of -1 means no second record is looked up. The comparison path runs only when
     * both records are found; otherwise the single-record path runs, which dereferences the first
     * record with !!, so a record must exist for fixedTimeMillis.
     */
    fun loadLocalData(userId: Long, fixedTimeMillis: Long, fixedCompareTimeMillis: Long) {
        val firstRecord = MeasureRecordSource.findRecord(userId, fixedTimeMillis)
        var secondRecord = if (fixedCompareTimeMillis != -1L) MeasureRecordSource.findRecord(userId, fixedCompareTimeMillis)
        else null
        if (firstRecord != null && secondRecord != null) {
            //对比数据
            val firstModel = MeasuredDataMapper.toMeasuredData(firstRecord)
            val secondModel = MeasuredDataMapper.toMeasuredData(secondRecord)
            // zip emits once both lookups have emitted, so index 0 always holds the first record's
            // device info and index 1 the second's, whichever lookup finishes first.
            Observable.zip(
                bleCase.loadDeviceInfo(firstModel.scaleName, firstModel.internalModel, false),
                bleCase.loadDeviceInfo(secondModel.scaleName, secondModel.internalModel, false)
            ) { o1, o2 ->
                val list:ArrayList<DeviceInfoModel> = ArrayList()
                list.add(o1)
                list.add(o2)
                list
            }.subscribe({
                val deviceModel1 = it[0]
                val deviceModel2 = it[1]
                val rd1 = ReportData(firstModel, deviceModel1, view.ctx)
                val rd2 = ReportData(secondModel, deviceModel2, view.ctx)
                // Ordering by measurement time means every difference below is newer against
                // older. When both times are equal, after() is false, so rd2 counts as newer.
                val (newer, older) = if (rd1.md.measureTime.after(rd2.md.measureTime)) rd1 to rd2 else rd2 to rd1
                //过滤掉隐藏的
                val newerList = ArrayList<ReportItemData>()
                newer.list.forEach {
                    if (!it.isHidden) {
                        newerList.add(it)
                    }
                }

                val olderList = ArrayList<ReportItemData>()
                older.list.forEach {
                    if (!it.isHidden) {
                        olderList.add(it)
                    }
                }

                // The day count is taken from older to newer. Every summary helper gets the newer
                // data first.
                val compareHeadModel = CompareHeadModel(view.ctx.getString(R.string.time), DateUtils.daysBetween(older.md.measureTime, newer.md.measureTime).toString(),
                    view.ctx.getString(R.string.day),
                    weightTrend(newer.md, older.md),
                    weightDiffText(newer.md, older.md),
                    weightDiffUnit(newer.md, older.md), bodyFatTrend(newer.md, older.md),
                    bmiDiffText(newer.md, older.md),
                    percentSuffix(newer.md, older.md),
                    newer.md.measureTime,
                    older.md.measureTime)
                val compareList: MutableList<CompareItemModel> = mutableListOf()
                var newBMI: ReportItemData? = null
                var oldBMI: ReportItemData? = null
                // The shorter list, or the newer one when sizes are equal, is iterated and the
                // other list is searched by name. findLast pairs an item with the last same-named
                // entry. Items without a match, or where either side is invalid, produce no row.
                if (newerList.size <= olderList.size) {
                    for (item in newerList) {
                        val compare = olderList.findLast {
                            item.name.equals(it.name)
                        }
                        if (compare != null) {
                            if (item.isValid && compare.isValid) {
                                // A type 0 item is held back rather than added. If several type 0
                                // items match, the last pair wins.
                                if (item.type == 0) { //bmi
                                    newBMI = item
                                    oldBMI = compare
                                    continue
                                }
                                // The newer item always comes first in the helper calls, and the
                                // older order is passed before the newer order.
                                compareList.add(CompareItemModel(item.name, item.symbol,
                                    compare.symbol,
                                    trendSymbol(item, compare),
                                    diffValue(item, compare),
                                    unitText(item),
                                    compare.order,
                                    item.order, item.type))
                            }
                        }
                    }
                } else {
                    // Here item comes from the older list and compare from the newer one, so
                    // arguments are swapped to keep the newer item first, mirroring the branch
                    // above.
                    for (item in olderList) {
                        val compare = newerList.findLast {
                            item.name.equals(it.name)
                        }
                        if (compare != null) {
                            if (item.isValid && compare.isValid) {
                                if (compare.type == 0) { //bmi
                                    newBMI = compare
                                    oldBMI = item
                                    continue
                                }
                                compareList.add(CompareItemModel(compare.name, compare.symbol,
                                    item.symbol,
                                    trendSymbol(compare, item),
                                    diffValue(compare, item),
                                    unitText(compare),
                                    item.order,
                                    compare.order, compare.type))
                            }
                        }
                    }
                }
                // The held-back pair is appended last with null trend, difference and unit, and
                // without a type argument. oldBMI is assigned whenever newBMI is, so the !! below
                // holds.
                if (newBMI != null) { //移动BMI到最后
                    compareList.add(CompareItemModel(newBMI.name,
                        newBMI.symbol,
                        oldBMI!!.symbol,
                        null,
                        null,
                        null,
                        oldBMI.order,
                        newBMI.order))
                }
                // The view receives a fresh ArrayList copy of the built list.
                view.updateCompareData(compareHeadModel, ArrayList(compareList))
            }, { err ->
                Logger.log(
                    javaClass.simpleName,
                    "getLocalData: ${err.localizedMessage}"
                )
            })
        } else { //只有当前数据
            // Reached when either record is missing, including when only the second lookup failed.
            val firstModel = MeasuredDataMapper.toMeasuredData(firstRecord!!)
            bleCase.loadDeviceInfo(
                firstModel.scaleName,
                firstModel.internalModel,
                false
            ).subscribe({ deviceModel->
                val rd = ReportData(firstModel, deviceModel, view.ctx)
                // No comparison exists, so all header texts are empty and both times are set to
                // the single measurement time.
                val compareHeadModel = CompareHeadModel("",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    rd.md.measureTime,
                    rd.md.measureTime)
                val rdList = rd.list
                val compareList: MutableList<CompareItemModel> = mutableListOf()
                var rdBMI:ReportItemData? = null
                rdList.forEach {
                    // In this path items are filtered by null and validity only; isHidden is not
                    // checked.
                    if (it!= null && it.isValid) {
                        // As in the comparison path, a type 0 item is kept aside and appended
                        // after all others; a later type 0 item replaces an earlier one.
                        if (it.type == 0) { //最后添加BMI
                            rdBMI = it
                        } else {
                            // The older symbol and trend are empty, and the formatted value from
                            // valueText fills the slot that holds the difference in comparison
                            // rows. The same order is passed twice.
                            compareList.add(CompareItemModel(it.name,
                                it.symbol,
                                "",
                                "",
                                valueText(it),
                                unitText(it),
                                it.order,
                                it.order))
                        }
                    }
                }
                if (rdBMI != null) {
                    compareList.add(CompareItemModel((rdBMI!!.name),
                        rdBMI!!.symbol,
                        "",
                        null,
                        null,
                        null,
                        rdBMI!!.order,
                        rdBMI!!.order,))
                }
                view.updateCompareData(compareHeadModel, ArrayList(compareList))
            }, { err ->
                Logger.log(
                    javaClass.simpleName,
                    "else getLocalData: ${err.localizedMessage}"
                )
            })
        }
    }

    /**
     * With viewType 1, the value is truncated toward zero, so 72.8 becomes "72". Otherwise
     * UnitUtils formats it using the normalized unit and the item type.
     */
    fun valueText(reportItemData: ReportItemData): String {
        return if (reportItemData.viewType == 1) {
            "${reportItemData.value.toInt()}"
        } else {
            UnitUtils.formatForDisplay(reportItemData.value,
                UnitUtils.normalizeUnit(reportItemData.unit, view.ctx),
                reportItemData.type,
                view.ctx)
        }
    }

    /*工具方法*/
    fun weightTrend(md: MeasuredDataModel, vsMd: MeasuredDataModel): String {
        // Compares raw weights. Equal weights yield the plain weight label rather than a trend.
        return if (md.weight > vsMd.weight) { //增重
            view.ctx.getString(R.string.increaseWeight)
        } else if (md.weight < vsMd.weight) {
            view.ctx.getString(R.string.reduceWeight)
        } else {
            view.ctx.getString(R.string.weight)
        }
    }

    /**
     * Returns an unsigned magnitude; direction is carried by weightTrend. In lb, both weights are
     * converted before subtracting. In kg under a Chinese locale, a difference whose toDecimal
     * text starts with "0" is formatted with toShortDecimal instead of two decimals. Equal
     * weights, or no matching unit flag, yield "+0".
     */
    fun weightDiffText(md: MeasuredDataModel, vsMd: MeasuredDataModel): String {
        return if (md.weight != vsMd.weight && UnitUtils.isLb) {
            NumberUtils.format(abs(NumberUtils.kgToLb(md.weight) - NumberUtils.kgToLb(vsMd.weight)))
        } else if (md.weight != vsMd.weight && UnitUtils.isKg) {
            val abs = abs(md.weight - vsMd.weight)
            if (RegionUtils.isChineseLocale(view.ctx)) {
                //中文环境下，以0开头的值使用另一种格式
                val d = abs.toDouble()
                if (NumberUtils.toDecimal(d).toString().startsWith("0")) {
                    NumberUtils.toShortDecimal(d).toString()
                } else {
                    NumberUtils.formatTwoDecimals(abs)
                }

            } else {
                NumberUtils.formatTwoDecimals(abs)
            }
        }  else if (md.weight != vsMd.weight && (UnitUtils.isSt || UnitUtils.isStAndLb)) {
            // In stone modes the helper receives both unit labels, so the returned text carries
            // its own units.
            val stUnit = view.ctx.getString(R.string.system_weight_st)
            val lbUnit = view.ctx.getString(R.string.system_weight_lb)
            NumberUtils.getCompareStLb(md.weight, vsMd.weight, UnitUtils.isStAndLb, stUnit,lbUnit)
        } else {
            "+0"
        }
    }

    /**
     * A unit label is returned only when weights differ and the unit is neither stone mode. In
     * every other case a single space is returned.
     */
    fun weightDiffUnit(md: MeasuredDataModel, vsMd: MeasuredDataModel): String {
        return if (md.weight != vsMd.weight && !UnitUtils.isSt && !UnitUtils.isStAndLb)
            UnitUtils.unitLabel(view.ctx) else " "
    }

    /**
     * In the China version, the header's second metric is BMI rather than body fat. bmiDiffText
     * and percentSuffix follow the same switch.
     */
    fun bodyFatTrend(md: MeasuredDataModel, vsMd: MeasuredDataModel): String {
        return if (RegionUtils.isChinaVersion()) {
            "BMI"
        } else {
            if (md.bodyfat > vsMd.bodyfat) {
                view.ctx.getString(R.string.increaseBodyFat)
            } else if (md.bodyfat < vsMd.bodyfat) {
                view.ctx.getString(R.string.reduceBodyFat)
            } else {
                view.ctx.getString(R.string.bodyfat)
            }
        }
    }

    /**
     * China version: a signed BMI difference with no sign when equal, so 22.5 against 23.0 gives
     * "-" plus format(0.5). Otherwise: an unsigned body-fat difference, "+0" when equal, and "--"
     * when either body fat is 0.
     */
    fun bmiDiffText(md: MeasuredDataModel, vsMd: MeasuredDataModel): String {
        return if (RegionUtils.isChinaVersion()) {
            val bmiText = if (md.bmi - vsMd.bmi == 0f) {
                "";
            } else {
                if (md.bmi - vsMd.bmi >= 0) {
                    "+"
                } else {
                    "-"
                };
            };
            "$bmiText${NumberUtils.format(abs(md.bmi - vsMd.bmi))}";
        } else {
            if (md.bodyfat != 0f && vsMd.bodyfat != 0f) {
                if (md.bodyfat != vsMd.bodyfat) {
                    "${NumberUtils.format(abs(md.bodyfat - vsMd.bodyfat))}";
                } else {
                    "+0"
                };
            } else {
                "--"
            }
        }
    }

    /**
     * "%" is returned only when bmiDiffText yields a numeric body-fat difference. With a zero body
     * fat it yields "--" and no suffix.
     */
    fun percentSuffix(md: MeasuredDataModel, vsMd: MeasuredDataModel): String {
        return if (RegionUtils.isChinaVersion()) {
            ""
        } else {
            if (md.bodyfat != 0f && vsMd.bodyfat != 0f) {
                "%"
            } else {
                ""
            }
        }
    }

    /*比较结果的表示*/
    fun trendSymbol(reportItemData: ReportItemData, vsReportItemData: ReportItemData): String {
        // Type 24 values are compared after toJin conversion on both sides. Equal values give
        // "--".
        var newValue = reportItemData.value
        var oldValue = vsReportItemData.value
        if (reportItemData.type == 24) {
            newValue = NumberUtils.toJin(reportItemData.value)
            oldValue = NumberUtils.toJin(vsReportItemData.value)
        }
        return if (newValue > oldValue) {
            "+"
        } else if (newValue < oldValue) {
            "-"
        } else {
            "--"
        }
    }

    /**
     * Branch order matters. Types 1, 2, 9 and 10 in kg are checked first, then types 13, 6 and 12,
     * whose absolute difference is truncated (7.9 gives "7"). Then come lb units, then stone, then
     * a generic fallback. Every result is unsigned, and trendSymbol supplies the direction.
     */
    fun diffValue(reportItemData: ReportItemData, vsReportItemData: ReportItemData): String {
        return if ((reportItemData.type == 2 || reportItemData.type == 1 || reportItemData.type == 9 || reportItemData.type == 10)
            && reportItemData.unit == view.ctx.getString(R.string.system_weight_kg)
        ) {
            val abs = abs(reportItemData.value - vsReportItemData.value)
            if (RegionUtils.isChineseLocale(view.ctx)) {
                //中文环境下，以0开头的值使用另一种格式
                val d = abs.toDouble()
                if (NumberUtils.toDecimal(d).toString().startsWith("0")) {
                    NumberUtils.toShortDecimal(d).toString()
                } else {
                    NumberUtils.formatTwoDecimals(abs)
                }

            } else {
                NumberUtils.formatTwoDecimals(abs)
            }
        } else if ((reportItemData.type == 13 || reportItemData.type == 6 || reportItemData.type == 12)
        ) {
            abs(reportItemData.value - vsReportItemData.value).toInt().toString()
        }else if (reportItemData.unit == view.ctx.getString(R.string.system_weight_lb)) {
            NumberUtils.format(abs(NumberUtils.kgToLb(reportItemData.value) - NumberUtils.kgToLb(vsReportItemData.value)))
        } else if ((reportItemData.unit == view.ctx.getString(R.string.system_weight_st) || UnitUtils.isStAndLb)
            && !(TextUtils.isEmpty(reportItemData.unit) || reportItemData.unit == "%" || "kcal".equals(reportItemData.unit, true) || "bpm".equals(reportItemData.unit, true) || "L/Min/M²".equals(
                reportItemData.unit,
                true
            ))
        ) {
            val stUnit = view.ctx.getString(R.string.system_weight_st)
            val lbUnit = view.ctx.getString(R.string.system_weight_lb)
            if (UnitUtils.isStAndLb) {
                NumberUtils.lbToStLb(abs(NumberUtils.kgToLb(reportItemData.value) - NumberUtils.kgToLb(vsReportItemData.value)),
                    stUnit, lbUnit)
            } else {
                // The pound difference is divided by 14 and rounded to two decimals; a 3.5 lb
                // difference gives 0.25, then "0.25".
                val diffSt = (NumberUtils.kgToLb(reportItemData.value) - NumberUtils.kgToLb(vsReportItemData.value)) / 14f
                //保留两位小数
                abs((diffSt * 100f).roundToInt() / 100f).toString()
            }
        } else {
            // Type 24 differences are taken after toJin conversion, matching trendSymbol.
            if (reportItemData.type == 24) {
                NumberUtils.format(abs(NumberUtils.toJin(reportItemData.value) - NumberUtils.toJin(vsReportItemData.value)))
            } else {
                NumberUtils.format(abs(reportItemData.value - vsReportItemData.value))
            }
        }
    }


    /**
     * Under the stone-and-pound setting every item's unit text is blanked, including units such as
     * %, while lbToStLb text is built with the st and lb labels.
     */
    fun unitText(reportItemData: ReportItemData): String {
        return if (UnitUtils.isStAndLb) {
            ""
        } else {
            reportItemData.unit
        }
    }

}
