package com.torravel.foreign.base.ui.view;

/**
 * @描述: RecyclerView items 适配器监听接口
 *
 */

public interface OnItemClickListener<T> {
    /**
     * item may be null when position is outside the list.
     */
    void onItemClick(int position, T item);
}
