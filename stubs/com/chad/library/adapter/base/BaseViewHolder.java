// Stand-in for BaseRecyclerViewAdapterHelper 2.x: BaseViewHolder.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/** A row's holder with view helpers; child views added with addOnClickListener report to the adapter. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        return (V) itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** A click on any of these child views goes to the adapter's item-child click listener. */
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view != null) {
                view.setOnClickListener(v -> {
                    int position = getLayoutPosition() - (adapter == null ? 0 : adapter.getHeaderLayoutCount());
                    if (adapter != null && adapter.onItemChildClickListener != null && position >= 0) {
                        adapter.onItemChildClickListener.onItemChildClick(adapter, v, position);
                    }
                });
            }
        }
        return this;
    }
}
