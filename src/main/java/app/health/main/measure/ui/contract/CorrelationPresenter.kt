/*
 * Loads a user's measured records and flattens them into one typed list for the view: a head row,
 * then, for each year key, a title row followed by that year's records. Grouping uses an
 * insertion-ordered map, so years follow the order in which they first appear in the store's list,
 * not sorted order.
 */
package app.health.main.measure.ui.contract

import app.core.data.measure.store.MeasuredDataStore
import app.main.common.util.time.date.DateUtils
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.CorrelationDataModel
import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * 相关性数据
 */
class CorrelationPresenter(view: CorrelationView) : BasePresenter<CorrelationView>(view) {

    /*显示指定用户 相关性数据*/
    fun loadCorrelationData(userId:Long){

        /*查询相关*/
         val list: List<MeasuredDataModel> = MeasuredDataStore.getMeasuredDataList(userId)

        /*分析后的数据*/
        val datas: MutableList<CorrelationDataModel> = mutableListOf()

        // With no records, no rows are built, not even the head, and the view gets an empty list.
        if (!list.isEmpty()) {

            /*添加头部 (类型 0)*/
            val titHeadModel: CorrelationDataModel = CorrelationDataModel()
            titHeadModel.setType(0)

            datas.add(titHeadModel)

            /*安时间分组*/
            //存储map里
            val correlationGroup: MutableMap<String, MutableList<MeasuredDataModel>> = mutableMapOf()
            var dataGroup: MutableList<MeasuredDataModel>?
            //循环分组
            for (corr in list) {

                val year = DateUtils.format(corr.measureTime, DateUtils.YEAR_FORMAT)
                // The first record of a year creates its bucket; later records append to it,
                // keeping list order.
                dataGroup = correlationGroup.get(year)
                if (dataGroup == null) {
                    dataGroup = mutableListOf()
                    correlationGroup.put(year, dataGroup)
                }
                dataGroup.add(corr)
            }

            // Records from 2021, 2020, 2021 give: head, 2021, record 1, record 3, 2020, record 2.
            for (entry in correlationGroup.entries) {
                //年标题 (类型 1)
                val yearModel: CorrelationDataModel = CorrelationDataModel()
                yearModel.setType(1)

                yearModel.setYear(entry.key)
                datas.add(yearModel)

                for (measuredData in entry.value) {
                    //内容 (类型 2)
                    val contentModel: CorrelationDataModel = CorrelationDataModel()
                    contentModel.setType(2)
                    contentModel.setMeasuredData(measuredData)
                    datas.add(contentModel)
                }
            }
        }
        view.showCorrelationData(datas)
    }
}
