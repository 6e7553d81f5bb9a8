package app.scale.main.setting.platform.fit

/**
 * 健康平台列表的一项: 名称和是否已选
 */
class FitnessPlatformItem(val name: String, var choose: Boolean)
