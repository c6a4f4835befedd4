// Stand-in for BaseRecyclerViewAdapterHelper: MultiItemEntity (the callers override it as a property).
package com.chad.library.adapter.base.entity

/** A row that tells its view type to a BaseMultiItemQuickAdapter. */
interface MultiItemEntity {
    val itemType: Int
}
