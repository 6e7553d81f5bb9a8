/*
 * Turns a height measurement result into a baby growth record and stores it on the server or in
 * the local database, depending on login state. handleMeasureResult builds the record. For
 * logged-in users it takes the upload path, where the error handler falls back to the local save
 * and the success handler stores the server's returned records marked as synced. Both paths
 * refresh BabyDataManager's latest record. attachView must run before any upload, since the upload
 * subscriber reads mView.
 */
package app.core.main.baby.presenter

import app.core.module.sync.baby.BabyMeasureDataSync as BabyMeasureApi
import app.core.main.baby.data.BabyDataManager
import app.core.main.baby.view.measure.BabyHeightMeasureResultView
import app.core.module.data.db.dao.BabyMeasureDataDao
import app.fitness.core.repository.user.UserRepository
import app.main.common.util.time.date.DateUtils
import sdk.ble.common.utils.LogUtils
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0Oo0.BabyMeasureMapper as BabyMeasureConverter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.presenter.BasePresenter
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import com.dravanex.qnheightdecoder.model.HeightMeasureResult
import java.util.Date

class BabyHeightMeasureResultPresenterImpl : BasePresenter<BabyHeightMeasureResultView> {
    /**
     * Set only by attachView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mView: BabyHeightMeasureResultView

    private val TAG: String = "BabyHeightMeasureResultPresenterImpl"

    /**
     * Created on first use, in handleMeasureResult's login check.
     */
    private val mUserRepository by lazy {
        UserRepository()
    }

    /**
     * 本地保存成长记录
     */
    private fun saveRecordLocally(model: BabyMeasureDataModel) {
        // Update time is stored in milliseconds, while the model's timestamp field holds seconds.
        model.setUpdateTime((System.currentTimeMillis()))
        BabyMeasureConverter.toEntity(model).apply {
            // Status 0 here contrasts with the 1/1 values written for rows returned by a
            // successful upload.
            syncStatus = 0
            dataStatus = 0//未修改的新增标识为0
        }.let {
            BabyMeasureDataDao.save(it)
        }
        // timestamp is in seconds, so multiplying by 1000 gives milliseconds, e.g. 1700000000
        // becomes 1700000000000.
        BabyDataManager.updateLatestRecord(model.userId, model.height, model.timestamp * 1000)
    }

    /**
     * 上传记录到服务器
     */
    private fun uploadRecord(model: BabyMeasureDataModel) {
        val uploadData = BabyMeasureConverter.toUploadBean(model)
        BabyMeasureApi.uploadGrowthRecords(arrayListOf(uploadData))
                .subscribe(object : BaseSubscriber<DownloadBabyMeasureDataBean>(mView.context) {//同步数据到数据库
                    override fun onNext(response: DownloadBabyMeasureDataBean) {
                        super.onNext(response)
                        // Only the records the server returns are stored, flagged as synced. If
                        // growthRecords is null, nothing is saved, the latest record is not
                        // updated and the view gets no callback.
                        response.growthRecords?.let { growthRecords ->
                            growthRecords.forEach {
                                val babyDao = BabyMeasureConverter
                                babyDao.toEntity(it).apply {
                                    syncStatus = 1
                                    dataStatus = 1
                                }.let {
                                    BabyMeasureDataDao.save(it)
                                }
                            }
                            BabyDataManager.updateLatestRecord(model.userId, model.height, model.timestamp * 1000)
                            LogUtils.log(TAG, "上传成长记录成功")
                            mView.onUploadSuccess()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        LogUtils.log(TAG, "上传成长记录失败----------${e.localizedMessage}")
                        // On failure the same model is kept locally with status 0, so the
                        // measurement is not lost before the view hears of the failure.
                        saveRecordLocally(model)
                        mView.onUploadFailed()
                    }
                })
    }

    fun handleMeasureResult(bean: HeightMeasureResult) {
        val model = BabyMeasureDataModel().apply {
            this.height = bean.height.toFloat()
            // Seconds since the epoch; both updateLatestRecord calls multiply it by 1000.
            this.timestamp = System.currentTimeMillis() / 1000L
            this.measurementDateTime = DateUtils.getZeroTimeStamp(Date())
            this.userId = bean.userId.toLong()
        }

        // Logged-in measurements go to the server; local saving is for logged-out users or a failed upload.
        if (mUserRepository.isLoggedIn()) {
            uploadRecord(model)
        } else {//未登录则保存本地
            saveRecordLocally(model)
        }
    }

    /**
     * Must be called before handleMeasureResult on the logged-in path, because uploadRecord passes
     * mView.context to the subscriber.
     */
    override fun attachView(view: BabyHeightMeasureResultView) {
        mView = view
    }
}
