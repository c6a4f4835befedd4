package com.dorvoFen.enumType

// 跳转订单详情来源
enum class OrderDetailFromType(val type: Int) {
    /**
     * Pass type, not ordinal; the codes start at 1.
     */
    FUTURE_DETAIL(1), //订单详情
    ORDER_LIST(2)    //订单列表
    ;
}
