/*
 * Abstract contract for a row: a subclass builds the row view from a Context, then binds and
 * unbinds section and row data with both indexes.
 */
package ui.list.adapter.section

import android.content.Context
import android.view.View

/**
 * 分组列表里一行的 holder: 建行视图, 绑定和解绑所在组的一行
 */
abstract class RowHolder<Section : Any, Row : Any> {

    abstract fun createRowView(context: Context): View

    abstract fun onBindRow(section: Section, sectionIndex: Int, row: Row, rowIndex: Int)

    abstract fun onUnbindRow(section: Section, sectionIndex: Int, row: Row, rowIndex: Int)
}
