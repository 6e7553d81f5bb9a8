package app.ui.common.measure.compare.adapter

/**
 * 对比列表的标题行(各列的名称)
 */
class CompareTitleModel
