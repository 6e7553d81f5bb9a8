/*
 * Reads and clears alarms kept as JSON strings in SpHelper's preferences under keys starting with
 * wrist_band_alarm_.
 */
package app.common.main.wrist.utils

import android.content.Context
import app.module.feature.common.util.storage.SpHelper
import com.google.gson.Gson
import com.torravel.foreign.wrist.bean.AlarmClockBean

/**
 * 读出存着的闹钟("wrist_band_alarm_<id>"), 按 id 从小到大
 */
object AlarmClockHelper {

    fun loadAlarms(context: Context, models: ArrayList<AlarmClockBean>) {
        val gson = Gson()
        // Entries with the prefix whose value is not a string are skipped. The parsed beans are
        // sorted by id and appended to models, so items already in it stay in front.
        SpHelper.getInstance().getAll()
            .filter { it.key.startsWith("wrist_band_alarm_") && it.value is String }
            .map { gson.fromJson(it.value as String, AlarmClockBean::class.java) }
            .sortedBy { it.id }
            .forEach { models.add(it) }
    }

    /** Forgets every stored alarm (logging out). */
    fun delAllAlarm(context: Context) {
        val editor = SpHelper.getInstance().getEditor()
        // Removes every key with the prefix, whatever its value type.
        SpHelper.getInstance().getAll().filter { it.key.startsWith("wrist_band_alarm_") }.forEach { editor.remove(it.key) }
        // commit writes the removals synchronously before returning.
        editor.commit()
    }
}
