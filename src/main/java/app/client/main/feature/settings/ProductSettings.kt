package app.client.main.feature.settings

object ProductSettings {
    // 保存当前商品 id 的键
    fun productIdKey(): String = "sp_key_product_id"
}
