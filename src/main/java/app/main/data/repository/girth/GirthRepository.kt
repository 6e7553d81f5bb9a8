/*
 * Keeps one user's girth measurements and girth goals in a local DAO-backed database and exchanges
 * them with a server. Local methods read and write through two lazily fetched DAOs. They match
 * rows by user id with timestamp, girth id or girth type, and list reads turn each row into an
 * OnGirthModel with GirthModelMapper. Network methods run a blocking ApiClient post or get inside
 * Observable.create, parse the JSON reply with JsonHelper, and pass the stream through
 * applySchedulers from BaseRepository. List reads leave out rows whose StatusType is -1, except
 * unsyncedGirths, which asks for StatusType 0 and OnlineType 0 instead.
 */
package app.main.data.repository.girth

import com.google.gson.JsonObject
import com.torravel.foreign.domain.measure.dao.GirthGoalDao
import com.torravel.foreign.domain.measure.dao.GirthMeasuredDataDao
import com.torravel.foreign.girth.model.GirthUploadModel
import com.torravel.foreign.girth.model.OnDownloadGirthGoalModel
import com.torravel.foreign.girth.model.OnDownloadGirthModel
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.model.OnUploadGirthModel
import com.torravel.foreign.girth.model.OnUploadGirthResultModel
import java.util.Calendar
import java.util.Date
import app.fitness.core.data.network.base.BaseRepository
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import app.core.data.net.http.client.RequestParams
import app.core.net.base.http.client.ApiConfig as UrlConfig
import app.main.data.common.entity.GirthGoal
import app.main.data.common.entity.GirthMeasuredData
import app.core.data.common.db.manager.DaoManager
import app.client.common.domain.base.net.api.ApiUrls as JsonHelper
import app.module.feature.common.util.storage.SpHelper
import app.main.data.repository.mapper.GirthModelMapper
import app.main.model.girth.DeleteGirthsResultModel
import io.reactivex.Observable

/**
 * A singleton, so the DAOs, the client and the URLs below are shared by every caller in the
 * process.
 */
object GirthRepository : BaseRepository(){
    /**
     * The client is fetched on the first network call, not when the object is created.
     */
    private val api by lazy { ApiClient.getInstance() }
    /**
     * Each URL is joined once, when the object is first initialised, so a later change to
     * UrlConfig.baseUrl is not seen here. The three girths endpoints end in .json and the
     * girth_goals ones do not.
     */
    private val KEY_GIRTHS_CREATE_GIRTH = UrlConfig.baseUrl+"girths/create_girth.json"
    private val KEY_GIRTHS_DELETE_GIRTH= UrlConfig.baseUrl+"girths/delete_girth.json"
    private val KEY_GIRTHS_LIST_GIRTH= UrlConfig.baseUrl+"girths/list_girth.json"
    private val KEY_GIRTH_GOALS_FINISH_GIRTH_GOAL= UrlConfig.baseUrl+"girth_goals/finish_girth_goal"
    private val KEY_GIRTH_GOALS_LIST_GIRTH_GOAL= UrlConfig.baseUrl+"girth_goals/list_girth_goal"
    private val KEY_GIRTH_GOALS_SETUP_GIRTH_GOAL= UrlConfig.baseUrl+"girth_goals/setup_girth_goal"

    /**
     * Both DAOs are read from DaoManager's session on first use, so that session must exist before
     * any local method runs.
     */
    private val girthMeasuredDataDao:GirthMeasuredDataDao by lazy {
        DaoManager.instance.daoSession.girthMeasuredDataDao
    }
    private val girthGoalDao:GirthGoalDao by lazy {
        DaoManager.instance.daoSession.girthGoalDao
    }
    /**
     * 存储围度数据,同一用户同一时间戳的记录已存在时更新,否则插入
     * @param data 围度数据
     */
    fun saveGirthMeasuredData(data: GirthMeasuredData){
        // limit(1).unique() gives the first row with this user and timestamp, or null when there
        // is none.
        val foundWeightMeasuredData = girthMeasuredDataDao.queryBuilder().where(
                GirthMeasuredDataDao.Properties.UserId.eq(data.userId),
                GirthMeasuredDataDao.Properties.TimeStamp.eq(data.timeStamp)).limit(1).unique()
        if(foundWeightMeasuredData!=null){
            // Copying the stored id into the caller's object makes update overwrite that row
            // instead of adding a second one for the same moment. Note that the argument itself is
            // changed.
            data.id=foundWeightMeasuredData.id
            girthMeasuredDataDao.update(data)
        }else{
            girthMeasuredDataDao.insert(data)
        }
    }


    /**
     * 存储围度数据,不更新只插入
     * @param data 围度数据
     */
    fun insertGirthMeasuredDataIfAbsent(data: GirthMeasuredData){
        // The match is on girthId alone, not on user or timestamp. A row that already has this
        // girthId is left as it is, even if the new data differs.
        val foundWeightMeasuredData = girthMeasuredDataDao.queryBuilder().where(
                GirthMeasuredDataDao.Properties.GirthId.eq(data.girthId)).limit(1).unique()
        if(foundWeightMeasuredData==null){
            girthMeasuredDataDao.insert(data)
        }
    }
    /**
     * 上传清单
     * @param girthGoals 上传数据字符串
     */
    fun uploadGirthGoals(girthGoals: String): Observable<GirthUploadModel> {
        // onNext and onComplete are only called when the request returns a non-null result;
        // otherwise the emitter gets an error.
        return applySchedulers(Observable.create<GirthUploadModel>{
            val requestParams = RequestParams()
            requestParams.put("girth_goals",girthGoals)
            // Observable.create runs this block on each subscription, so every subscriber sends
            // its own request on the thread chosen by applySchedulers.
            val result=api.post(KEY_GIRTH_GOALS_SETUP_GIRTH_GOAL,requestParams)
            if(result!=null){
                it.onNext(JsonHelper.fromJson(result,GirthUploadModel::class.java))
                it.onComplete()
            }else{
                it.onError(IllegalStateException("No response"))
            }
        })
    }

    /**
     * 只对本地库中的清单进行更改
     */
    fun saveGirthGoal(data: GirthGoal) {
        // Goals are keyed by user and girth type, so each user keeps at most one goal per type.
        val foundGoal=girthGoalDao.queryBuilder().where(GirthGoalDao.Properties.UserId.eq(data.userId),
                GirthGoalDao.Properties.Girth_type.eq(data.girthType)).limit(1).unique()
        if(foundGoal!=null){
            data.id=foundGoal.id
            girthGoalDao.update(data)
        }else{
            girthGoalDao.insert(data)
        }
    }

    /**
     * 上传围度数据
     */
    fun uploadGirths(list: List<OnUploadGirthModel>): Observable<OnUploadGirthResultModel> {
        return applySchedulers(Observable.create<OnUploadGirthResultModel>{
            val requestParams = RequestParams()
            // The whole list is serialised to one JSON string and sent as the single girths form
            // field.
            requestParams.put("girths", JsonHelper.toJson(list))
            val result=api.post(KEY_GIRTHS_CREATE_GIRTH,requestParams)
            if(result!=null){
                it.onNext(JsonHelper.fromJson(result,OnUploadGirthResultModel::class.java))
                it.onComplete()
            }else{
                it.onError(IllegalStateException("No response"))
            }
        })
    }

    /**
     * 查找某个用户设定的清单
     *
     */
    fun findGirthGoal(userId: Long, girthType: String):GirthGoal? {
        // Uses the same key as saveGirthGoal, so it returns the row that a save for this user and
        // type would overwrite.
        return girthGoalDao.queryBuilder().where(
                GirthGoalDao.Properties.UserId.eq(userId),GirthGoalDao.Properties.Girth_type.eq(girthType)).limit(1).unique()
    }
    /**
     * 查找未完成的清单(status为0且设定了目标完成日)
     */
    fun unfinishedGirthGoals(userId: Long): List<GirthGoal> {
        // The elvis fallback means callers always get a list, which is empty when no goal matches.
        return girthGoalDao.queryBuilder().where(
                GirthGoalDao.Properties.UserId.eq(userId),
                GirthGoalDao.Properties.Finish_goal_at.gt(0),
                GirthGoalDao.Properties.Status.eq(0)).build().list()?:listOf()
    }
    /**
     *
     * 根据围度id删除具体围度数据记录
     */
    fun deleteGirthMeasuredDataByGirthId(girthId: Long) {
        // Only the first row with this girthId is removed. Any other rows that share it stay.
        val foundGirthMeasuredData = girthMeasuredDataDao.queryBuilder().where(
                GirthMeasuredDataDao.Properties.GirthId.eq(girthId)).limit(1).unique()
        if(foundGirthMeasuredData!=null){
            girthMeasuredDataDao.delete(foundGirthMeasuredData)
        }
    }
    /**
     * 结束清单
     */
    fun finishGirthGoals(girthGoals: String): Observable<JsonObject> {
        return applySchedulers(Observable.create<JsonObject>{
            val requestParams = RequestParams()
            requestParams.put("girth_goals", girthGoals)
            val result=api.post(KEY_GIRTH_GOALS_FINISH_GIRTH_GOAL,requestParams)
            if(result!=null){
                // Unlike the other network calls, the reply is passed on as a raw JsonObject and
                // is not mapped to a model.
                it.onNext(result)
                it.onComplete()
            }else{
                it.onError(IllegalStateException("No response"))
            }
        })

    }

    /**
     * 获得某个类型的(status!=-1)围度数据(降序排列)
     */
    fun girthsByType(userId: Long, type: Int): List<OnGirthModel> {
        // Each type code picks the column that must be positive. For example, 3 keeps only rows
        // with WaistValue > 0.
        val condition=when(type){
            0->GirthMeasuredDataDao.Properties.NeckValue.gt(0)
            1->GirthMeasuredDataDao.Properties.ShoulderValue.gt(0)
            2->GirthMeasuredDataDao.Properties.ChestValue.gt(0)
            3->GirthMeasuredDataDao.Properties.WaistValue.gt(0)
            4->GirthMeasuredDataDao.Properties.AbdomenValue.gt(0)
            5->GirthMeasuredDataDao.Properties.HipValue.gt(0)
            6->GirthMeasuredDataDao.Properties.ArmValue.gt(0)
            7->GirthMeasuredDataDao.Properties.RightArmValue.gt(0)
            8->GirthMeasuredDataDao.Properties.ThighValue.gt(0)
            9->GirthMeasuredDataDao.Properties.RightThighValue.gt(0)
            10->GirthMeasuredDataDao.Properties.CalfValue.gt(0)
            11->GirthMeasuredDataDao.Properties.RightCalfValue.gt(0)
            else->null
        }
        // A code outside 0..11, such as 12, gives a null condition, and the method returns an
        // empty list without querying.
        return if(condition!=null){
            (girthMeasuredDataDao.queryBuilder().where(
                    GirthMeasuredDataDao.Properties.UserId.eq(userId),GirthMeasuredDataDao.Properties.StatusType.notEq(-1),
                    condition).orderDesc(GirthMeasuredDataDao.Properties.TimeStamp).build().list()?:listOf())
                    .map { GirthModelMapper.toModel(it) }
        }else{
            listOf()
        }
    }

    /**
     * 根据年月查询围度数据(升序排列)
     * 不包含StatusType为-1的记录
     */
    fun girthsByMonth(userId: Long,date: Date): List<OnGirthModel> {
        // Takes the month from the given date and builds second-based bounds for a query on
        // TimeStamp.
        val cal= Calendar.getInstance()
        cal.time=date
        // The month is read before the fields are changed, because the end bound is computed from
        // it.
        val currentMonth=cal.get(Calendar.MONTH)
        cal.set(Calendar.DAY_OF_MONTH,1)
        cal.set(Calendar.HOUR_OF_DAY,0)
        cal.set(Calendar.MINUTE,0)
        // The second is set to 0 and never reset, so both bounds sit exactly at midnight.
        // Milliseconds are kept from the input date but are dropped by the division below.
        cal.set(Calendar.SECOND,0)
        val monthFirstDay=cal.time
        // Dividing by 1000 turns epoch milliseconds into seconds, the unit TimeStamp is compared
        // in here.
        val start=monthFirstDay.time/1000

        // The day is already 1, so stepping the month cannot spill into a later month. For month
        // 11 the value becomes 12, which a lenient Calendar rolls to the first month of the next
        // year.
        cal.set(Calendar.MONTH,currentMonth+1)
        cal.set(Calendar.DAY_OF_MONTH,1)
        val monthLastDay=cal.time
        // The end bound is 00:00:00 on the first of the next month. The start comparison is
        // inclusive and the end comparison strict, so a record exactly on the end bound is left out.
        val end=monthLastDay.time/1000

        // Rows come back oldest first, and each one is mapped to an OnGirthModel.
        return (girthMeasuredDataDao.queryBuilder().where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),GirthMeasuredDataDao.Properties.TimeStamp.ge(start),
                GirthMeasuredDataDao.Properties.TimeStamp.lt(end),
                GirthMeasuredDataDao.Properties.StatusType.notEq(-1)
        ) .orderAsc(GirthMeasuredDataDao.Properties.TimeStamp).list()).map { GirthModelMapper.toModel(it) }
    }

    /**
     * 获取某个用户的所有围度记录(降序排列)
     * 不包含StatusType为-1的记录
     */
    fun girthsDesc(userId: Long): List<OnGirthModel>{
        // Same filter as girthsAsc, in newest-first order.
        return (girthMeasuredDataDao.queryBuilder().where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId), GirthMeasuredDataDao.Properties.StatusType.notEq(-1)
        ).orderDesc(GirthMeasuredDataDao.Properties.TimeStamp).list()).map { GirthModelMapper.toModel(it) }
    }

    /**
     * 从服务器删除围度数据
     * @param deleteStr 以girth_ids参数上传的字符串
     */
    fun deleteGirths(deleteStr: String) :Observable<DeleteGirthsResultModel>{
        // The girth_ids string is posted exactly as the caller built it. No local rows are touched
        // here.
        return applySchedulers(Observable.create<DeleteGirthsResultModel>{
            val requestParams = RequestParams()
            requestParams.put("girth_ids",deleteStr)
            val result=api.post(KEY_GIRTHS_DELETE_GIRTH,requestParams)
            if(result!=null){
                it.onNext(JsonHelper.fromJson(result,DeleteGirthsResultModel::class.java))
                it.onComplete()
            }else{
                it.onError(IllegalStateException("No response"))
            }
        })

    }

    /**
     * 删除本地数据
     */
    fun deleteGirth(userId: Long,timestamp: Long):Unit{
        // Removes the row outright, whatever its StatusType or OnlineType. Only the first row for
        // this user and timestamp is deleted.
        val foundWeightMeasuredData = girthMeasuredDataDao.queryBuilder().where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),
                GirthMeasuredDataDao.Properties.TimeStamp.eq(timestamp)).limit(1).unique()
        if(foundWeightMeasuredData!=null){
            girthMeasuredDataDao.delete(foundWeightMeasuredData)
        }
    }

    /**
     * 下载围度数据
     */
    fun downloadGirths(userId: Long): Observable<OnDownloadGirthModel> {
        // The last-update mark is read when the method is called, not when the stream is
        // subscribed. It falls back to 0 when nothing has been stored for this user, and this
        // method never writes it.
        val lastUpdateAt= SpHelper.instance.getLong("girth_last_updated_at$userId",0L,true)
        return applySchedulers(Observable.create<OnDownloadGirthModel>{
            val requestParams = RequestParams()
            requestParams.put("user_id",userId)
            requestParams.put("last_updated_at",lastUpdateAt)
            // This endpoint is read with GET, while the create, delete, setup and finish calls use
            // POST.
            val result=api.get(KEY_GIRTHS_LIST_GIRTH,requestParams)
            if(result!=null){
                it.onNext(JsonHelper.fromJson(result,OnDownloadGirthModel::class.java))
                it.onComplete()
            }else{
                it.onError(IllegalStateException("No response"))
            }
        })
    }


    /**
     * 查找围度数据
     * @param timestamp 围度记录时间
     */
    fun findGirth(userId: Long, timestamp: Long) :GirthMeasuredData? {
        // Unlike the list reads, this returns the row whatever its StatusType, including -1.
        return girthMeasuredDataDao.queryBuilder().where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),GirthMeasuredDataDao.Properties.TimeStamp.eq(timestamp)).limit(1).unique()
    }

    /**
     * 获取某个用户的所有围度记录(升序排列)
     */
    fun girthsAsc(userId: Long): List<OnGirthModel> {
        // Oldest first. Rows with StatusType -1 are excluded, as in girthsDesc.
        return (girthMeasuredDataDao.queryBuilder().where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),GirthMeasuredDataDao.Properties.StatusType.notEq(-1)).orderAsc(GirthMeasuredDataDao.Properties.TimeStamp).build().list())
                .map { GirthModelMapper.toModel(it) }
    }

    /**
     * 下载清单
     */
    fun downloadGirthGoals(userId: Long): Observable<OnDownloadGirthGoalModel> {
        return applySchedulers(Observable.create<OnDownloadGirthGoalModel>{
            val requestParams = RequestParams()
            requestParams.put("user_id",userId)
            // No last_updated_at is sent, so each call asks for the user's full goal list.
            val result=api.get(KEY_GIRTH_GOALS_LIST_GIRTH_GOAL,requestParams)
            if(result!=null){
                it.onNext(JsonHelper.fromJson(result,OnDownloadGirthGoalModel::class.java))
                it.onComplete()
            }else{
                it.onError(IllegalStateException("No response"))
            }
        })
    }

    /**
     * 查询所有的未同步到服务器的围度数据
     */
    fun unsyncedGirths(serverId: Long): List<GirthMeasuredData>{
        // The serverId argument is matched against the UserId column. Only rows with both
        // StatusType 0 and OnlineType 0 are returned.
        return girthMeasuredDataDao.queryBuilder().where(
                GirthMeasuredDataDao.Properties.UserId.eq(serverId),
                GirthMeasuredDataDao.Properties.StatusType.eq(0),
                GirthMeasuredDataDao.Properties.OnlineType.eq(0)).build().list()?: listOf()
    }

    /**
     * 获取某个用户的最新围度数据
     * 不包含StatusType为-1的记录
     */
    fun latestGirth(userId: Long): OnGirthModel?{
        // Descending order with limit(1) picks the row with the largest TimeStamp. The result is
        // null when the user has no row with a StatusType other than -1.
        val girth = girthMeasuredDataDao.queryBuilder().where(
                GirthMeasuredDataDao.Properties.UserId.eq(userId),GirthMeasuredDataDao.Properties.StatusType.notEq(-1))
                .orderDesc(GirthMeasuredDataDao.Properties.TimeStamp).limit(1).unique()
        return if(girth!=null){
            GirthModelMapper.toModel(girth)
        }else{
            null
        }
    }
}
