/*
 * Turns an on-scale user bean into its scaleUserId, through one shared instance.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0oOo

class ScaleUserIdMapper private constructor(): Function1<com.torravel.foreign.measure.bean.OnScaleUserBean, CharSequence> {

    //单例
    companion object {
        val instance = ScaleUserIdMapper()
    }

    /**
     * scaleUserId must be a CharSequence for this override to compile.
     */
    override fun invoke(it: com.torravel.foreign.measure.bean.OnScaleUserBean) = it.scaleUserId
}
