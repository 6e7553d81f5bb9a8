package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oO

/**
 * A growth record on its way to the server; timestamp in seconds, recordTimestamp the same time
 * formatted, growthRecordId the server's id (0 for a new record).
 */
class BabyMeasureUploadData {
    var userId: Long = 0
    var recordTimestamp: String? = null
    var timestamp: Long = 0
    var weight: Float = 0f
    var height: Float = 0f
    var headline: Float = 0f
    var picture: String? = null
    var growthRecordId: Long = 0
    var mac: String? = null
}
