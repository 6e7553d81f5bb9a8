/*
 * Shows mixed baby-history rows: a second lambda maps each item's class to a type number, and the
 * first builds the holder for that number; the list starts empty.
 */
package app.main.module.baby.history

import android.content.Context
import android.widget.FrameLayout
import app.main.data.calendar.model.entity.CalendarData
import app.main.module.adapter.ItemHolder
import app.main.module.adapter.MultiTypeAdapter
import app.main.module.baby.empty.EmptyItem
import app.main.module.record.model.RecordItem
import org.jetbrains.anko.frameLayout

/**
 * 根据ViewHolder的数据类型来设置适配器
 *
 * @param context   上下文
 * @param themeColor 主题色
 * @param babyHistoryCalendarHc  日历条目的ViewHolder
 */
class BabyHistoryAdapter(val context: Context, val themeColor: Int, val babyHistoryCalendarHc: BabyHistoryCalendarHolder) :
        MultiTypeAdapter<Any, Any>(emptyList(), {
            /**
             * Numbers match the classifier below: CalendarData 0, String 1, RecordItem 2,
             * EmptyItem 3; any other item gets -1 and falls to the blank frame.
             */
            when (it) {
                // The calendar holder is passed in, not built here, so every type-0 request
                // returns that same instance.
                0 -> babyHistoryCalendarHc
                1 -> BabyTitleHolder(themeColor)
                2 -> BabyRecordHolder(themeColor)
                3 -> BabyEmptyHolder(themeColor)
                // 其他类型显示空白布局
                else -> object : ItemHolder<String>() {
                    override fun createView(context: Context): FrameLayout = context.frameLayout { }

                    override fun bindData(data: String, index: Int) {

                    }

                }
            }
        }, { data, index ->
    when (data) {
        is CalendarData -> 0
        is String -> 1
        is RecordItem -> 2
        is EmptyItem -> 3
        else -> -1
    }
})
