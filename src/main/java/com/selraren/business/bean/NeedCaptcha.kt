package com.selraren.business.bean

/**
 * Whether sending a code needs the captcha first (needCaptchaVerify 1).
 */
data class NeedCaptcha(
    val needCaptchaVerify: Int
)
