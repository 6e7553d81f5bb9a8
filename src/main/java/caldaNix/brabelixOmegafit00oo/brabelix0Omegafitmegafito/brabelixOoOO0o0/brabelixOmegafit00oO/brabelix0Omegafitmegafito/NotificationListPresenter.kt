/*
 * Pages through notifications for a list view and opens a chosen one as a web page.
 * fetchNotifications asks MessageCase for up to LIMIT notices after a cursor id, parses the
 * reply's "notices" array with Gson and passes each page to the view. The cursor and isLoadMore
 * persist between calls, so pages come back in request order and paging stops for good once it
 * ends. loadData starts the first fetch.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit00oO.brabelix0Omegafitmegafito

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.h5.view.activity.Html5Activity
import com.torravel.foreign.user.model.NotificationModel
import com.torravel.foreign.user.model.CurUser as UserModelHolder
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelix0Omegafitmegafito.MessageCase
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit00oO.brabelixOmegafit00Oo.NotificationListView
import sdk.ble.common.utils.LogUtils as LogUtil

class NotificationListPresenter(view: NotificationListView) : BasePresenter<NotificationListView>(view) {

    private val mMessageCase by lazy { MessageCase() }
    private val mGson by lazy { Gson() }
    private var lastNotificationId = 0L
    private val LIMIT = 10
    /**
     * Cleared by an empty, short or repeated page; once false, fetchNotifications returns at once,
     * and nothing here sets it back to true.
     */
    var isLoadMore = true

    fun fetchNotifications() {
        if (!isLoadMore) {
            return
        }
        mMessageCase.getNotifications(lastNotificationId, LIMIT)
                .subscribe(object : BaseSubscriber<JsonObject>(view.ctx) {
                    override fun onNext(t: JsonObject) {
                        var noticesJson = t.getAsJsonArray("notices")
                        var notices = mGson.fromJson<List<NotificationModel>>(
                                noticesJson, object : TypeToken<List<NotificationModel>>() {}.type)
                        // Shows the empty view whether or not earlier pages were already shown.
                        if (notices.isEmpty()) {
                            isLoadMore = false
                            view.showEmptyView()
                            return
                        }

                        // A short page or a repeated id means there is nothing more to load
                        var id = notices.last().id
                        // For example, 7 notices (7 < 10) ends paging, while a full page of 10
                        // with a new last id leaves it open.
                        if (notices.size < LIMIT || lastNotificationId == id) {
                            isLoadMore = false
                        }
                        // The next request sends the last notice's id of this page as its cursor,
                        // so a page that ends with the same id as the last one ends paging.
                        lastNotificationId = id

                        view.showNotices(notices)
                    }

                    override fun onError(e: Throwable) {
                        // The cursor and isLoadMore stay unchanged on error, so the next call asks
                        // for the same page again.
                        super.onError(e)
                        LogUtil.logError(javaClass.simpleName, "fetchNotificationList 失败：" + e)
                    }
                })
    }

    override fun loadData() {
        fetchNotifications()
    }

    fun openNotification(index: Int, model: NotificationModel) {
        var id = model.id
        // The !! throws if no current user is set.
        val user = UserModelHolder.currentUser()!!
        val url = "notifications_content.html?notice_id=${id}&user_id=${user.userId}"
        view.ctx.startActivity(Html5Activity.newIntent(view.ctx, url))
    }
}
