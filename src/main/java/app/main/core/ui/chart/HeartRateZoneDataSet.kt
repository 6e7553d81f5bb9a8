package app.main.core.ui.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import java.util.ArrayList
import app.module.feature.common.util.storage.SpHelper as AppPreferences

/**
 * custom dataset which defines the color of each entry based on its heart rate zone
 */
class HeartRateZoneDataSet(val yVals : ArrayList<Entry>, label: String?) : LineDataSet(yVals, label) {

    /**
     * max heart rate and the heart rate zone limits
     */
    private var maxHeartRate: Int = 0
    private var fatBurnLimit: Int = 0
    private var warmUpLimit: Int = 0
    private var aerobicLimit: Int = 0
    private var maxZoneLimit: Int = 0
    private var anaerobicLimit: Int = 0

    /**
     * Limits are read only once, here, so later preference changes need a new dataset.
     */
    init {
        defineLimits()
    }

    /**
     * read the limits from the settings, defaulting to fractions of the max heart rate
     */
    private fun defineLimits() {
        val prefs = AppPreferences.getInstance()
        // Each limit is read on its own, so stored values need not be ordered. Defaults use the
        // stored max: 150 gives warm-up 75 and max zone 135.
        maxHeartRate = prefs.getInt("key_define_heart_rate_interval_value", 150)
        warmUpLimit = prefs.getInt("key_heart_rate_warm_up", (maxHeartRate * 0.5).toInt())
        fatBurnLimit = prefs.getInt("key_heart_rate_fat_burn", (maxHeartRate * 0.6).toInt())
        aerobicLimit = prefs.getInt("key_heart_rate_aerobic", (maxHeartRate * 0.70).toInt())
        anaerobicLimit = prefs.getInt("key_heart_rate_anaerobic", (maxHeartRate * 0.80).toInt())
        maxZoneLimit = prefs.getInt("key_heart_rate_limit", (maxHeartRate * 0.9).toInt())
    }

    /**
     * define the entry colors based on HR zones
     * @param i - index of the considered entry
     * @return - the associated color
     */
    override fun getColor(i: Int): Int {
        //get current entry value
        val size = yVals.size
        val valueBar = getEntryForIndex(i).y
        // The last entry compares with itself, so it takes the non-rising branch.
        val nextValueBar = if(i+1 < size) getEntryForIndex(i+1).y else valueBar
        //define a color for each value case
        if(valueBar < nextValueBar) {
            // Needs at least six colors. Values under warm-up, or any value missed by unordered
            // limits, get mColors[5].
            return when {
                valueBar >= warmUpLimit && valueBar < fatBurnLimit -> mColors[0]
                valueBar >= fatBurnLimit && valueBar < aerobicLimit -> mColors[1]
                valueBar >= aerobicLimit && valueBar < anaerobicLimit -> mColors[2]
                valueBar >= anaerobicLimit && valueBar < maxZoneLimit -> mColors[3]
                valueBar >= maxZoneLimit -> mColors[4]
                else -> mColors[5]
            }
        }else {
            return when {
                valueBar > warmUpLimit && valueBar <= fatBurnLimit -> mColors[0]
                valueBar > fatBurnLimit && valueBar <= aerobicLimit -> mColors[1]
                valueBar > aerobicLimit && valueBar <= anaerobicLimit -> mColors[2]
                valueBar > anaerobicLimit && valueBar <= maxZoneLimit -> mColors[3]
                valueBar > maxZoneLimit -> mColors[4]
                else -> mColors[5]
            }
        }
    }
    
}
