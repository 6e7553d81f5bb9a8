/*
 * Picks the scaleUserId out of an on-scale user bean, usable wherever a one-argument function is
 * expected.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0oOo

class ScaleUserIdSelector private constructor(): Function1<com.torravel.foreign.measure.bean.OnScaleUserBean, CharSequence> {

    //单例
    companion object {
        val instance = ScaleUserIdSelector()
    }

    /**
     * The id is returned as is, without conversion.
     */
    override fun invoke(it: com.torravel.foreign.measure.bean.OnScaleUserBean) = it.scaleUserId
}
