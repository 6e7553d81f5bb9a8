/*
 * Opens the app database once in init and keeps its DaoSession, from which every getter here reads
 * a table DAO. session is lateinit, so any getter called before init throws
 * UninitializedPropertyAccessException.
 */
package app.core.data.common.db.manager

import android.content.Context
import com.torravel.foreign.domain.DaoMaster
import com.torravel.foreign.domain.DaoSession

/**
 * The app database ("brabelix.db") and its one DaoSession; init() runs in BaseApplication.
 */
object DaoManager {

    private const val DB_NAME = "brabelix.db"

    private lateinit var session: DaoSession

    val instance: DaoManager
        @JvmName("instance") get() = this

    @JvmStatic
    fun getInstance(): DaoManager = this

    @JvmStatic
    fun init(context: Context) {
        // Calling init again reopens the helper and replaces the session; DAOs fetched earlier
        // stay on the old session.
        val db = DaoMaster.OpenHelper(context, DB_NAME).writableDatabase
        session = DaoMaster(db).newSession()
    }

    val daoSession: DaoSession
        @JvmName("daoSession") get() = session

    @JvmStatic
    fun getDaoSession(): DaoSession = session

    val userModelDao get() = session.userModelDao

    val wristDataInfoDao get() = session.wristDataInfoDao

    @JvmStatic
    fun getDeviceDao() = session.torraVelDeviceDao
}
