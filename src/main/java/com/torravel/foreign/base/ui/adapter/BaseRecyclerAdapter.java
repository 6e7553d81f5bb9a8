/*
 * Base list adapter where subclasses supply the layout id, view holder creation and item binding.
 * onCreateViewHolder inflates a row through inflateItemView, then hands it to createViewHolder.
 * Each ItemViewHolder registers the adapter as its row click listener and binds ButterKnife
 * fields. onBindViewHolder tags the row with its position, and onClick reads that tag back to find
 * the item and notify onItemClickListener.
 */
package com.torravel.foreign.base.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torravel.foreign.base.ui.view.OnItemClickListener;

import java.util.List;

/**
 * @描述: RecyclerView items 适配器基类
 *
 */

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.ItemViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {

    protected List<T> items;
    public OnItemClickListener<T> onItemClickListener;

    /**
     * Inner rather than static, so every row can register the enclosing adapter as its single
     * shared click handler.
     */
    public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(BaseRecyclerAdapter.this);
            ButterKnife.bind(this, itemView);
        }
    }

    public BaseRecyclerAdapter() {
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BaseRecyclerAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final T item = items.get(position);
        // Position stored as an Integer tag, which onClick casts back to find the item.
        holder.itemView.setTag(position);
        bindItem(holder, item);
    }

    protected abstract void bindItem(VH holder, T item);

    public List<T> getItems() {
        return items;
    }

    protected abstract int getLayoutId();

    protected abstract VH createViewHolder(View itemView);

    protected View inflateItemView(ViewGroup parent) {
        View itemView = null;
        // Zero means no layout, so an empty plain View is used as the row.
        if (getLayoutId() != 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            itemView = inflater.inflate(getLayoutId(), parent, false);
        } else {
            itemView = new View(parent.getContext());

        }
        return itemView;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflateItemView(parent);
        VH viewHolder = createViewHolder(v);
        return viewHolder;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // Replaces the list reference and redraws all rows; a null list gives a count of 0.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when there is no listener or the row was never bound and so has no
        // tag.
        if (onItemClickListener == null || v.getTag() == null) {
            return;
        }
        int tag = (Integer) v.getTag();
        T item = null;
        // A tag past the list end still notifies the listener, with a null item. For example, tag
        // 5 with 3 items calls onItemClick(5, null).
        if (tag < items.size()) {
            item = items.get(tag);
        }
        onItemClickListener.onItemClick(tag, item);
    }
}
