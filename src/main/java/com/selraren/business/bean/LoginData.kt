package com.selraren.business.bean

/**
 * @Description: 登录数据
 */
data class LoginData(
    var bindEmailFlag: Boolean,
    var bindMobileFlag: Boolean,
    var token: String,
    var needCaptchaVerify: Int,
    val isRegister: Boolean,
    val id: String,
    val mobile: String,
    val countryCode: String,
    val sales: Boolean
)
