/*
 * Obtains the preferences from BaseApplication.appContext on every access, and routes all of its
 * writing aliases through put and its reads through the typed getters. A write and a read meet on
 * the same key only when both pass the same userId, because keyOf appends it; the overloads taking
 * global, and getString with a null default, use the key exactly as given.
 */
package app.module.feature.common.util.storage

import android.content.Context
import android.content.SharedPreferences
import app.shared.core.base.model.SpEntry
import com.torravel.foreign.base.BaseApplication

/**
 * The app's one SharedPreferences file. A non-zero userId keeps the value per user (key_userId);
 * flag 1 writes at once (commit), any other flag in the background (apply).
 */
object SpHelper {

    private const val SP_NAME = "brabelix_sp"

    /**
     * Looked up through the context on each access rather than stored; Android hands back the same
     * instance for the same name.
     */
    val sp: SharedPreferences
        get() = BaseApplication.appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /**
     * Returns the object itself for Java callers that use instance() or getInstance().
     */
    val instance: SpHelper
        @JvmName("instance") get() = this

    @JvmStatic
    fun getInstance(): SpHelper = this

    fun getPreferences(): SharedPreferences = sp

    /**
     * Each read of editor, and each getEditor or edit call, gives a new Editor; changes made on
     * one are lost unless that same Editor is committed or applied.
     */
    val editor: SharedPreferences.Editor
        @JvmName("editor") get() = sp.edit()

    fun getEditor(): SharedPreferences.Editor = sp.edit()

    fun edit(): SharedPreferences.Editor = sp.edit()

    /**
     * e.g. key "unit" with userId 42 becomes "unit_42", and with userId 0 stays "unit".
     */
    private fun keyOf(key: String, userId: Long) = if (userId == 0L) key else key + "_" + userId

    @JvmStatic
    @JvmOverloads
    fun put(key: String, value: Any?, userId: Long = 0L, flag: Int = 0) {
        val editor = sp.edit()
        val k = keyOf(key, userId)
        // Null removes the key; a Double is narrowed to Float and must be read back with getFloat;
        // any other type, Short and enums included, is stored as its toString() and must be read
        // back as a String.
        when (value) {
            null -> editor.remove(k)
            is Boolean -> editor.putBoolean(k, value)
            is Int -> editor.putInt(k, value)
            is Long -> editor.putLong(k, value)
            is Float -> editor.putFloat(k, value)
            is Double -> editor.putFloat(k, value.toFloat())
            else -> editor.putString(k, value.toString())
        }
        // commit blocks until the file is written and reports success, while apply queues the
        // write; in both cases reads see the new value at once.
        if (flag == 1) editor.commit() else editor.apply()
    }

    /**
     * saveValue, save and the typed putX functions below only forward to put, so they share its
     * key and flag rules; the typed ones just fix the value's type at compile time.
     */
    @JvmStatic
    @JvmOverloads
    fun saveValue(key: String, value: Any?, userId: Long = 0L, flag: Int = 0) = put(key, value, userId, flag)

    @JvmStatic
    @JvmOverloads
    fun save(key: String, value: Any?, userId: Long = 0L, flag: Int = 0) = put(key, value, userId, flag)

    @JvmStatic
    @JvmOverloads
    fun putString(key: String, value: String?, userId: Long = 0L, flag: Int = 0) = put(key, value, userId, flag)

    @JvmStatic
    @JvmOverloads
    fun putInt(key: String, value: Int, userId: Long = 0L, flag: Int = 0) = put(key, value, userId, flag)

    @JvmStatic
    @JvmOverloads
    fun putLong(key: String, value: Long, userId: Long = 0L, flag: Int = 0) = put(key, value, userId, flag)

    @JvmStatic
    @JvmOverloads
    fun putBoolean(key: String, value: Boolean, userId: Long = 0L, flag: Int = 0) = put(key, value, userId, flag)

    /**
     * If the key holds a value of another type, SharedPreferences throws ClassCastException
     * instead of returning def; the same holds for the typed getters below.
     */
    @JvmStatic
    @JvmOverloads
    fun getString(key: String, def: String, userId: Long = 0L): String = sp.getString(keyOf(key, userId), def) ?: def

    /** No default: null when the key is absent. */
    @JvmStatic
    fun getString(key: String, def: Nothing?): String? = sp.getString(key, def)

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, def: Int, userId: Long = 0L): Int = sp.getInt(keyOf(key, userId), def)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, def: Long, userId: Long = 0L): Long = sp.getLong(keyOf(key, userId), def)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, def: Boolean, userId: Long = 0L): Boolean = sp.getBoolean(keyOf(key, userId), def)

    @JvmStatic
    @JvmOverloads
    fun getBooleanValue(key: String, def: Boolean, userId: Long = 0L): Boolean = getBoolean(key, def, userId)

    /** The key as given, for keys that carry their user already. */
    @JvmStatic
    fun getInt(key: String, def: Int, global: Boolean): Int = sp.getInt(key, def)

    /**
     * As with getInt above, global only selects this overload; its value is never read, so true
     * and false behave alike.
     */
    @JvmStatic
    fun getLong(key: String, def: Long, global: Boolean): Long = sp.getLong(key, def)

    @JvmStatic
    fun getBoolean(key: String, def: Boolean, global: Boolean): Boolean = sp.getBoolean(key, def)

    @JvmStatic
    @JvmOverloads
    fun remove(key: String, userId: Long = 0L) {
        // Removal uses the same userId suffix rule as put and is always applied in the background.
        sp.edit().remove(keyOf(key, userId)).apply()
    }

    /**
     * Keys are listed raw, so per-user entries appear with their _userId suffix.
     */
    @JvmStatic
    fun getAll(): List<SpEntry> = sp.all.map { SpEntry(it.key, it.value) }
}
