package app.client.main.model.record

/**
 * 页面的数据 model; 页面按需新建 (DataFactory)
 */
class DataModel
