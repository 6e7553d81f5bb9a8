package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0oOo

import com.torravel.foreign.base.ValueHolder

/**
 * Boolean标识
 */
class BooleanFlag : ValueHolder<Boolean>()
