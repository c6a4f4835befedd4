/*
 * Mutable login result; every field is a var, so holders can reassign them in place.
 */
package com.selraren.business.bean

data class SalesLoginData(
    /**
     * 用户Id
     * */
    var id: String,

    /**
     * 用户信息token
     * */
    var token: String,

    /**
     * 用户邮箱
     * */
    var email: String,

    /**
     * 用户是否为销售
     * */
    var sales:Boolean

)
