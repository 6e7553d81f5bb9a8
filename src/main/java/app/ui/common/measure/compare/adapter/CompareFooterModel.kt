package app.ui.common.measure.compare.adapter

/**
 * 对比列表的底部留白
 */
class CompareFooterModel
