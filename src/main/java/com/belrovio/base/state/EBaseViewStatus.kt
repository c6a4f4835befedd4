/*
 * Names the states of a data load, including its empty outcome.
 */
package com.belrovio.base.state

enum class EBaseViewStatus {
    /**
     * 加载中
     */
    LOADING,

    /**
     * 数据加载成功
     */
    SUCCESS,

    /**
     * 数据加载失败
     */
    ERROR,

    /**
     * 没有数据
     */
    EMPTY;

}
