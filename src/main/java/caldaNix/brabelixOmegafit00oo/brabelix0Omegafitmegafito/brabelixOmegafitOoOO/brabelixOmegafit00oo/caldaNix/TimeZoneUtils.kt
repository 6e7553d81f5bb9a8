package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.caldaNix

import java.util.TimeZone

object TimeZoneUtils {
    /** Whole hours the phone's time zone is ahead of UTC now, e.g. 8 in Shanghai. */
    fun timeOffsetHours(): Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000)
}
