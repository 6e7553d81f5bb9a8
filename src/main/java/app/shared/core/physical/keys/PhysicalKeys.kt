package app.shared.core.physical.keys

/**
 * 体质计算的 sp 键, 按用户 id 存
 */
object PhysicalKeys {

    /** 看过说明: 体质计算页的标题栏给出说明入口 */
    const val SHOW_DESC_KEY = "key_physical_show_desc"

    /** 打开过体质计算页 */
    const val CALC_OPENED_KEY = "key_physical_calc_opened"
}
