package app.module.common.paging

import io.reactivex.Observable

/**
 * 分页取数据: 第 page 页 (从 0 开始)
 */
interface PagingCase<T> {

    fun loadPage(page: Int): Observable<T>

    /** 取到的这一页之后是否还有下一页 */
    fun hasMore(data: T): Boolean
}
