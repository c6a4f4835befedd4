/*
 * Carries the outcome of an email code check as one pass flag.
 */
package com.selraren.business.bean

data class VerifyEmailCodeBean(
    val isPass: Boolean//是否验证通过，true:验证通过 false：验证不通过
)
