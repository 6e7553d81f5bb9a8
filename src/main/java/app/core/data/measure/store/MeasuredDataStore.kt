package app.core.data.measure.store

import android.content.Context
import app.core.data.common.db.manager.DaoManager
import app.core.net.base.http.client.ApiConfig
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * Measurements: the local table and the server's measurement paths.
 */
object MeasuredDataStore {

    val httpClient: ApiClient get() = ApiClient.getInstance()

    @JvmStatic
    fun getMeasuredDataDao(): MeasuredDataDao = DaoManager.getDaoSession().measuredDataDao

    @JvmStatic
    fun getDao(): MeasuredDataDao = getMeasuredDataDao()

    /** The user's measurements, since previous_created_at / up to last_at. */
    fun getRequestUrl() = ApiConfig.mainUrl + "measurements/list_measurement"

    /** Moves the measurements "ids" to the user "assign_user_id". */
    fun getAssignUserUrl() = ApiConfig.mainUrl + "measurements/assign_measurement"

    /** Deletes the measurements "ids" (given joined). */
    fun getIdsUrl() = ApiConfig.mainUrl + "measurements/delete_measurement"

    /** Deletes the measurements "ids" (a list joined by the caller). */
    fun getIdListUrl() = ApiConfig.mainUrl + "measurements/delete_measurement_list"

    /** The user's stored measurements, newest first. */
    @JvmStatic
    fun getMeasuredDataList(userId: Long): List<MeasuredDataModel> = getDao().queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId))
            .orderDesc(MeasuredDataDao.Properties.Timestamp).list()

    /**
     * Forgets the measurements kept on the phone, so the home screen shows no last measurement:
     * the user's, or everyone's when userId is null (logging out).
     */
    @JvmStatic
    fun delLastMeasurement(userId: Long?) {
        if (userId == null) getDao().deleteAll()
        else getDao().queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities()
    }

    /** The user's measurement taken at timestamp (as the table keeps it), or null. */
    fun findByTimestamp(userId: Long, timestamp: Long): MeasuredDataModel? = getDao().queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Timestamp.eq(timestamp))
            .limit(1).unique()

    /** The stored copy of the server's measurement serverId, or null. */
    fun findByServerId(serverId: Long?): MeasuredDataModel? = if (serverId == null) null else getDao().queryBuilder()
            .where(MeasuredDataDao.Properties.ServerId.eq(serverId)).limit(1).unique()

    /** The user's newest measurement; onlyValid skips weight-only ones. */
    fun findLatest(userId: Long, onlyValid: Boolean): MeasuredDataModel? =
            getMeasuredDataList(userId).firstOrNull { !onlyValid || !it.isWeightOnly() }

    /** The first of all the user's measurements in time order (the oldest); onlyValid skips weight-only ones. */
    fun findAll(userId: Long, onlyValid: Boolean): MeasuredDataModel? =
            getMeasuredDataList(userId).lastOrNull { !onlyValid || !it.isWeightOnly() }

    @JvmStatic
    fun saveMeasuredDataModel(context: Context, model: MeasuredDataModel) {
        getDao().insertOrReplace(model)
    }
}
