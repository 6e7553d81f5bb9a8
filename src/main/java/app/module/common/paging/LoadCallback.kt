/*
 * Listener told after a page load succeeds or fails, along with its PagingCase.
 */
package app.module.common.paging

interface LoadCallback<T> {

    fun onLoadSuccess(pagingCase: PagingCase<T>?, models: T?)

    fun onLoadFailed(pagingCase: PagingCase<T>?)
}
