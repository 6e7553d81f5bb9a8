/*
 * Drives page-by-page loading: setAdapter wires the adapter's bottom-reached hook to load the page
 * after the last one loaded, and refresh restarts at page 0. Each load bumps a generation counter,
 * so only the newest request's result reaches the adapter and callback; results are observed on
 * BaseRepository.mainThread. Set the PagingCase before calling refresh, because load returns
 * silently without one.
 */
package app.module.common.paging

import app.fitness.core.data.network.base.BaseRepository
import com.torravel.foreign.base.BaseSubscriber

/**
 * 列表分页: refresh 取第一页并替换列表, 列表滑到底部时取下一页追加
 */
open class RecyclerViewHelper<T> {

    /** 显示分页数据的适配器 */
    interface PagingAdapter<T> {
        /** append 为 false 时替换原有数据 */
        fun setData(data: T, append: Boolean)

        /** 列表到底部时调用 action */
        fun setOnLoadMore(action: () -> Unit)
    }

    private var pagingCase: PagingCase<T>? = null
    private var loadCallback: LoadCallback<T>? = null
    private var adapter: PagingAdapter<T>? = null
    private var page = 0
    /**
     * Starts false, so the bottom-reached hook does nothing until a first page has loaded.
     */
    private var hasMore = false
    private var loading = false
    /**
     * A result whose captured gen no longer matches is dropped, e.g. a slow page 2 that arrives
     * after a refresh has started.
     */
    private var generation = 0

    fun setPagingCase(pagingCase: PagingCase<T>) {
        this.pagingCase = pagingCase
    }

    fun setLoadCallback(loadCallback: LoadCallback<T>) {
        this.loadCallback = loadCallback
    }

    fun setAdapter(adapter: PagingAdapter<T>) {
        this.adapter = adapter
        // The check stops scrolling from firing a second request while one is in flight or past
        // the last page.
        adapter.setOnLoadMore { if (hasMore && !loading) load(page + 1) }
    }

    fun refresh() {
        load(0)
    }

    private fun load(pageIndex: Int) {
        val case = pagingCase ?: return
        loading = true
        val gen = ++generation
        case.loadPage(pageIndex).observeOn(BaseRepository.mainThread).subscribe(object : BaseSubscriber<T>() {
            override fun onNext(t: T?) {
                if (gen != generation) return
                loading = false
                // A null item clears loading but leaves page, hasMore and the adapter unchanged,
                // and neither callback nor onLoadFinished runs.
                if (t == null) return
                page = pageIndex
                hasMore = case.hasMore(t)
                // Page 0 replaces the adapter's data; any later page appends.
                adapter?.setData(t, pageIndex > 0)
                loadCallback?.onLoadSuccess(case, t)
                onLoadFinished()
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                if (gen != generation) return
                loading = false
                loadCallback?.onLoadFailed(case)
                onLoadFinished()
            }
        })
    }

    /** 一次加载结束 (成功或失败) */
    protected open fun onLoadFinished() {
    }
}
