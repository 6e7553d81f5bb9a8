package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oO

/**
 * One weighing as the health platforms take it. fatUploadFlag 1: its body fat goes too.
 */
class MeasureData(var weight: Float = 0f, var bodyfat: Float = 0f, var timeStamp: Long = 0L, var fatUploadFlag: Int = 0)
