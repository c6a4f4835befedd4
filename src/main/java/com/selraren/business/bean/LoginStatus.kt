/*
 * Parcelable singletons of one sealed type hold integer codes for login modes and password-reset
 * channels.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class LoginStatus : Parcelable {

    @Parcelize
    object LoginType : LoginStatus() {
        const val PHONE_CODE = 101
        const val PHONE_PASSWORD = 102
        const val EMAIL_PASSWORD = 103
        const val REGISTER = 104
    }

    @Parcelize
    object ResetPassword : LoginStatus() {
        /**
         * Reset codes sit in the 200s, login codes in the 100s.
         */
        const val RESET_PHONE = 201
        const val RESET_EMAIL = 202
    }
}
