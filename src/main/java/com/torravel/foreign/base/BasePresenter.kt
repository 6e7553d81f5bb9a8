/*
 * Ties a view to lifecycle hooks: resume, pause and destroy from the Lifecycle callback forward to
 * overridable onResume, onPause and onDestroy, while the nested View interfaces give default
 * navigation through the view's Context.
 */
package com.torravel.foreign.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.callback.Lifecycle
import com.torravel.foreign.titlebar.TitleBar

open class BasePresenter<V : BasePresenter.View>(val view: V) : Lifecycle {

    /**
     * A new lookup runs on every read using the view's ctx, so ctx must be ready whenever this is
     * accessed.
     */
    val localBroadcastManager: LocalBroadcastManager
        get() = LocalBroadcastManager.getInstance(view.ctx)

    open fun onCreate() {
    }

    open fun onStart() {

    }

    open fun onResume() {
    }

    open fun onDestroy() {

    }

    open fun onPause() {
    }

    //界面创建后初始化数据
    open fun initData() {
    }

    //加载 (或继续加载) 界面的数据
    open fun loadData() {
    }

    /**
     * Subclasses override onResume rather than resume, so both entry points run the same code.
     */
    override fun resume() = onResume()

    override fun pause() = onPause()

    override fun destroy() = onDestroy()

    //界面接口
    //View<--Presenter--Model
    //内部方法直接调用View的方法吗？需要暴露方法，这里只能定义要求V父类实现的方法
    interface View {

        val ctx: Context

        fun startActivity(intent: Intent) {
            ctx.startActivity(intent)
        }

        // Finishes only when ctx is an Activity; with any other Context the new screen starts but
        // nothing closes.
        fun startActivityAndFinish(intent: Intent) {
            ctx.startActivity(intent)
            if (ctx is Activity)
                (ctx as Activity).finish()
        }
    }

    interface TitleBarView : View {
        fun getTitleBar(): TitleBar?
    }

    interface BaseView : View

    interface ContextView : View

    interface IntentView : View {
        //读取界面的启动参数
        fun onIntentReceived(intent: Intent)
    }

    interface PresenterView : View

    interface FinishableView : View {
        fun finishIfActivity() {
            if (ctx is Activity) (ctx as Activity).finish()
        }
    }

}
