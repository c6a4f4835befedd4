// Stand-in for BaseRecyclerViewAdapterHelper 2.x: MultiItemEntity.
package com.chad.library.adapter.base.entity;

/** A row that tells its view type to a BaseMultiItemQuickAdapter. */
public interface MultiItemEntity {
    int getItemType();
}
