package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0o0Oo.brabelixOmegafit00oO

/**
 * One value of a Samsung Health record, given as text with its type (1 long, 4 float).
 */
class UploadField(val type: Int, val name: String, val value: String)
