package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOo0OoO0.caldaNix.brabelixOmegafit00Oo

/**
 * 单位设置里的一项: 显示的名称和是否选中
 */
data class brabelixO0O0ooO(val name: String, val choose: Boolean)
