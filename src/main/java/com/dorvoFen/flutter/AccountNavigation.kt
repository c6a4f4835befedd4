/*
 * Opens the Flutter account pages, passing the current account and open-account status to the
 * account list page.
 */
package com.dorvoFen.flutter

import account.AccountManager
import user.UserManager

object AccountNavigation {
    fun openAccountList() {
        val map = HashMap<String, Any>()
        map["account"] = AccountManager.getAccountInfo()?.account.toString()
        // Throws a NullPointerException if no user info is loaded or openAccount is null.
        map["openAccountStatus"] = UserManager.getUserInfo()?.openAccount!!
        FlutterNavigation.openPage(FlutterNavigation.ACCOUNT_LIST, map)
    }

    fun openApplyAccount() {
        FlutterNavigation.openPage(FlutterNavigation.APPLY_ACCOUNT)
    }
}
