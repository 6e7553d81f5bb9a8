/*
 * Shows the system message list in a RecyclerView and, separately, caches the user's feedback
 * history in FeedbackStore. On view creation it first attaches itself to SystemCase. It then loads
 * feedback records, asks the presenter for messages when logged in, builds the list, adapter and
 * paging helper, and starts the first page load. Item clicks open a feedback web page, mark unread
 * items read through SystemCase and follow jumpable messages, and deletes also go through
 * SystemCase. The pull-to-refresh layout hosts the paging, but its handler refuses the pull
 * gesture, so loads come only from the helper's refresh calls.
 */
package app.module.main.message.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.user.model.UserManager as LoginState
import com.torravel.foreign.h5.view.activity.Html5Activity
import com.torravel.foreign.system.model.FeedBackModel
import com.torravel.foreign.user.model.MessageModel
import com.torravel.foreign.user.view.adapter.SystemMessageAdapter
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import app.module.main.R
import app.module.main.data.local.feedback.FeedbackStore
import app.fitness.core.repository.user.UserRepository as UserRepositoryImpl
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0O0o.SystemCase
import app.module.main.message.view.contract.SystemMessageView
import app.module.main.user.presenter.impl.SystemMessagePresenter
import app.module.main.widget.recycler.helper.decoration.DividerDecoration
import app.module.main.widget.recycler.helper.ptr.PtrRecyclerViewHelper
import app.module.common.paging.LoadCallback
import app.module.common.paging.PagingCase
import app.module.common.paging.RecyclerViewHelper

class SystemMessageFragment : Fragment(), SystemMessageView {
    /**
     * Resolved on first use and asserts the fragment is attached; first reading it while activity
     * is null throws.
     */
    val ctx: FragmentActivity by lazy { activity!! }

    var systemCase = SystemCase()
    var systemMessagePresenter = SystemMessagePresenter()
    val userRepositoryImpl = UserRepositoryImpl()
    lateinit var systemMessageAdapter: SystemMessageAdapter
    /**
     * Holds the same PtrRecyclerViewHelper built in initViews; showEmptyMessages relies on it
     * already being assigned, or the lateinit access throws.
     */
    lateinit var recycleViewHelper: RecyclerViewHelper<List<MessageModel>>
    /**
     * Replaced wholesale by showMessages, not appended to.
     */
    var messageModels: MutableList<MessageModel> = ArrayList()

    companion object {
        fun newInstance(): SystemMessageFragment {
            val fragment = SystemMessageFragment()
            // An empty arguments bundle; no parameters are read back.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.dravanex.brabelix.R.layout.fragment_system_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews uses requireView, so it must run here, after onCreateView has returned the
        // inflated layout.
        initViews()
    }

    /**
     * True when at least one message has readStatus 0; an empty list gives false.
     */
    val hasNoRead: Boolean
        get() = messageModels.any { it.readStatus == 0 }


    fun initViews() {
        // Attached before the loads, click handlers and paging below start using systemCase.
        systemCase.attachView(this)

        // 加载反馈记录
        loadMessages(null)
        // Messages are requested only for a logged-in user; the feedback load above runs either
        // way.
        if (LoginState.isLoggedIn()) {
            systemMessagePresenter.fetchMessages()
        }

        // 设置RecyclerView
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(ctx)

        // 添加分隔线
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(DividerDecoration.Builder()
                .setColor(
                    ctx.resources.getColor(com.dravanex.brabelix.R.color.list_divider_color)
                )
                .build()
            )

        // 设置Adapter
        systemMessageAdapter = SystemMessageAdapter(ctx)
        // A feedback message opens a web page. A feedback or jumpable message is marked read if
        // its readStatus is 0, and a jumpable one then jumps. A message that is neither does
        // nothing.
        systemMessageAdapter.setListener(object : SystemMessageAdapter.Listener {
            override fun onItemClick(model: MessageModel) {
                // 如果是反馈消息, 跳转网页
                if (model.isFeedback()) {
                    // The message id goes in as a query parameter while feedback_id is fixed at 0;
                    // for example, id 42 gives "...feedback_id=0&id=42".
                    val url = "notifications_feedback.html?feedback_id=0&id=${model.id}"
                    ctx.startActivity(Html5Activity.newIntent(ctx, url, false))
                }
                //更新已读状态
                if (model.canJump() || model.isFeedback()) {
                    if (model.readStatus == 0) {
                        // Only unread items reach markRead, so tapping an already read message
                        // sends no mark request.
                        systemCase.markRead(listOf(model))
                    }
                    //根据消息跳转
                    if (model.canJump()) {
                        model.jump(context)
                    }
                }
            }

            override fun onDelete(id: Long) {
                systemCase.deleteMessage(id)
            }
        })


        // The RecyclerView is given the adapter's wrapper, not systemMessageAdapter itself.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .setAdapter(systemMessageAdapter.getWrapperAdapter())

        //PtrClassicFrameLayout
        requireView().findViewById<PtrClassicFrameLayout>(R.id.ptrFrameLayout)
            .disableWhenHorizontalMove(true)
        val ptrClassicFrameLayout =
            requireView().findViewById<PtrClassicFrameLayout>(R.id.ptrFrameLayout)


        // 分页加载
        val pagingHelper = PtrRecyclerViewHelper<List<MessageModel>>(ptrClassicFrameLayout)
        // Kept in a field so showEmptyMessages can trigger a reload later.
        recycleViewHelper = pagingHelper
        pagingHelper.apply {
            setPagingCase(systemCase)
            // Pull gestures never start a refresh; see RefreshHandler.
            ptrClassicFrameLayout.setPtrHandler(RefreshHandler())
            setLoadCallback(object : LoadCallback<List<MessageModel>> {
                override fun onLoadSuccess(
                    pagingCase: PagingCase<List<MessageModel>>?,
                    models: List<MessageModel>?
                ) {
                    //获取空视图
                    ctx.findViewById<LinearLayout>(com.dravanex.brabelix.R.id.load_empty_ll)?.let {
                        // Any successful load hides the empty-state layout; it is looked up on the
                        // activity, so nothing happens if that view isn't there.
                        it.visibility = View.INVISIBLE
                    }
                }

                override fun onLoadFailed(pagingCase: PagingCase<List<MessageModel>>?) {
                }
            })
            setAdapter(systemMessageAdapter)
            // Runs only after the paging case, callback and adapter are set, so the first result
            // reaches both the adapter and the callback.
            refresh()
        }
    }

    override fun onIntentReceived(intent: Intent?) {}
    override fun finish() {}

    override fun getThemeColor(): Int {
        // The application must be a BaseApplication for the cast to succeed.
        return (activity?.application as BaseApplication).getThemeColor()
    }


    /**
     * Passes lastTimestamp straight to the repository; initViews passes null.
     */
    private fun loadMessages(lastTimestamp: String?) {
        userRepositoryImpl.getFeedbackList(lastTimestamp)
            .subscribe(object : BaseSubscriber<JsonObject>(ctx) {
                // Parses every element of previous_ary, then replaces the store's contents, so
                // FeedbackStore holds only the latest response rather than an accumulation.
                override fun onNext(data: JsonObject?) {
                    data?.let { json ->
                        val elements = json.get("previous_ary").asJsonArray
                        val list = mutableListOf<FeedBackModel>()
                        for (item in elements) {
                            val jsonElement = item.asJsonObject
                            val feedBackModel = parseFeedBackModel(jsonElement)
                            feedBackModel?.let { list.add(it) }

                        }
                        // The store is cleared only after the whole array has parsed, so an
                        // exception while parsing leaves the previous contents in place.
                        FeedbackStore.feedbackList.clear()
                        FeedbackStore.feedbackList.addAll(list)
                    }
                }
            })
    }

    /**
     * Reads created_timestamp, file_host and content unconditionally. It reads feedback_id,
     * file_paths, email and id only when present; otherwise they keep FeedBackModel's defaults.
     */
    private fun parseFeedBackModel(element: JsonObject): FeedBackModel? {
        val model = FeedBackModel()

        model.createdTimestamp = element.get("created_timestamp").asString
        model.fileHost = element.get("file_host").asString
        model.content = element.get("content").asString

        if (element.has("feedback_id")) {
            model.feedbackId = element.get("feedback_id").asLong
        }
        // An empty file_paths array is treated like a missing one, so filePaths is left unset
        // rather than becoming a zero-length array.
        if (element.has("file_paths") && element.getAsJsonArray("file_paths").size() > 0) {
            val paths = element.getAsJsonArray("file_paths")
            // For example, ["a.jpg","b.jpg"] gives a two-slot array filled in the same order.
            model.filePaths = arrayOfNulls(paths.size())
            for (i in 0 until paths.size()) {
                model.filePaths[i] = paths[i].asString
            }
        }
        if (element.has("email")) {
            model.email = element.get("email").asString
        }
        if (element.has("id")) {
            model.id = element.get("id").asLong
        }

        return model
    }

    override fun navigate(intent: Intent?) {
    }

    override fun showMessages(models: MutableList<MessageModel>) {
        // Only the reference is stored; the adapter is not updated here.
        messageModels = models
    }

    override fun showEmptyMessages() {
        // An empty result triggers a paging reload through the helper instead of showing an empty
        // state directly.
        recycleViewHelper.refresh()

    }

    // 始终不允许下拉刷新
    class RefreshHandler : PtrHandler {

        /**
         * Always false, so a pull gesture never starts a refresh.
         */
        override fun checkCanDoRefresh(
            frame: PtrFrameLayout,
            content: View,
            header: View
        ): Boolean {
            return false
        }

        override fun onRefreshBegin(frame: PtrFrameLayout) {

        }
    }
}
