package app.module.home.model.measure

/**
 * 测量页的 model; 页面按需新建 (MeasureModelFactory)
 */
class MeasureModel
