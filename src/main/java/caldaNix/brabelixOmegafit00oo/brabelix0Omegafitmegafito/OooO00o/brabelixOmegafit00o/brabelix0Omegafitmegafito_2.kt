/*
 * Copies field values between WaterTypeBean and brabelixOmegafit00Oo_2 in both directions. Each
 * function creates a new target object and fills it inside apply from the source's getters. The
 * forward direction takes an extra state argument and writes the numeric userId as text, while the
 * reverse direction parses that text back into a Long.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO00o.brabelixOmegafit00o

import com.torravel.foreign.water.bean.WaterTypeBean

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit0OoO.brabelixOmegafit00Oo_2

import brabelixOmegafit0Oo.brabelixOmegafit00Oo.brabelix0Omegafitmegafito.brabelixOmegafit00o_2

/**
 * Converts between WaterTypeBean and brabelixOmegafit00Oo_2 in both directions.
 */
object brabelix0Omegafitmegafito_2 {
    @brabelixOmegafit00o_2
    fun brabelix0Omegafitmegafito(@brabelixOmegafit00o_2 bean: WaterTypeBean, state: Int = 0): brabelixOmegafit00Oo_2 {
        return brabelixOmegafit00Oo_2().apply {
            brabelixOmegafit0OoO(bean.brabelixOmegafit00Oo())
            brabelixOmegafit0Oo(bean.brabelix0Omegafitmegafito())
            brabelixO00oOoOo(bean.brabelixOmegafit00oO())
            brabelixOmegafitOOo(state)
            brabelixOmegafitOoOO(bean.brabelixOmegafit00oo())
            // The string template turns a Long userId such as 42 into "42".
            brabelixOmegafito0("${bean.userId}")
            brabelixOmegafitoO0(bean.brabelixOmegafit0Oo0())
            brabelixOmegafitoOoO(bean.brabelixOmegafit0Oo())
        }
    }

    @brabelixOmegafit00o_2
    fun caldaNix(@brabelixOmegafit00o_2 data: brabelixOmegafit00Oo_2): WaterTypeBean {
        return WaterTypeBean().apply {
            brabelixOmegafit0oOo(data.brabelixOmegafit00Oo())
            brabelixOmegafit0OoO(data.brabelix0Omegafitmegafito())
            brabelixOmegafitOOo(data.brabelixOmegafit00o())
            brabelixOmegafitOoOO(data.brabelixOmegafit00oo())
            // toLong throws NumberFormatException when the stored text is not a valid Long.
            userId = data.brabelixOmegafit0O0o().toLong()
            brabelixOmegafitoOoO(data.brabelixOmegafit0OOo())
            brabelixOmegafitooo0(data.brabelixOmegafit0Oo0())
        }
    }
}
