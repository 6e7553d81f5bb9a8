/*
 * Holds an icon resource, an index and a name that are fixed at construction, each returned by its
 * own getter.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOOoo0o.brabelixOmegafit00o.caldaNix

/**
 * 指标行里的一格: 图标资源, 这一格代表的指标序号, 指标名
 */
class brabelixOmegafit00o_2(private val iconRes: Int, private val index: Int, private val name: String) {

    fun brabelixOmegafit00oo(): Int = iconRes

    fun brabelixOmegafit0OOo(): Int = index

    fun brabelixOmegafit0O0o(): String = name
}
