package app.client.main.data.local.item

/**
 * 页面的条目 model; 页面按需新建 (ItemFactory)
 */
class ItemModel
