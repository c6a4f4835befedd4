/*
 * Refreshes user, account and product data and re-subscribes the socket when app events fire,
 * running each sequence on a background coroutine. Public entry points launch on Dispatchers.IO in
 * GlobalScope and call the private handlers in a fixed order: user, then account, then socket
 * work, then products. The handlers fetch through the repositories and, on success, post the
 * results to the live-event buses. handleUpdate stops a sequence early when the user refresh
 * returns one of the codes listed in isIgnoredErrorCode.
 */
package com.selraren.business.manager.global

import app.liveevent.AccountEvents
import app.liveevent.ProductEvents
import app.liveevent.UserEvents
import app.util.AppLogger
import account.AccountManager
import user.UserManager
import com.selraren.business.manager.global.repo.AccountRepository
import com.selraren.business.manager.global.repo.ProductRepository
import com.selraren.business.manager.global.repo.UserRepository
import com.selraren.business.socket.SocketManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object GlobalEventManager {

    /**
     * Returns -1 when logged out, or when the result failed or held null; otherwise it returns the
     * result's status code. User info is posted only for a 200 code, so a successful result of 401
     * logs failure and returns 401.
     */
    private suspend fun handleUserUpdate(): Int {
        if (!UserManager.isLoggedIn()) return -1
        AppLogger.tag("GlobalDataManager").d("handleUserUpdate start")
        val result = UserRepository.refreshUser()
        if (result.isSuccess && result.getOrNull() == 200) {
            saveUserInfo()
            AppLogger.tag("GlobalDataManager").d("handleUserUpdate Success")
        } else {
            AppLogger.tag("GlobalDataManager").d("handleUserUpdate Failure")
        }
        return result.getOrNull() ?: -1
    }

    /**
     * Does nothing when logged out. It posts the current account only when the refresh succeeded
     * with true; any other result is just logged.
     */
    private suspend fun handleAccountUpdate() {
        if (!UserManager.isLoggedIn()) return
        AppLogger.tag("GlobalDataManager").d("handleAccountUpdate start")
        val result = AccountRepository.refreshAccount()
        if (result.isSuccess && result.getOrNull() == true) {
            saveAccountInfo()
            AppLogger.tag("GlobalDataManager").d("handleAccountUpdate Success")
        } else {
            AppLogger.tag("GlobalDataManager").d("handleAccountUpdate Failure")
        }
    }

    /**
     * Runs without a login check, so it also works after logout. It posts true for a successful
     * true result and false for any other result, so listeners get a completion signal either way.
     */
    private suspend fun handleProductUpdate() {
        AppLogger.tag("GlobalDataManager").d("handleProductUpdate start")
        val result = ProductRepository.refreshProducts()
        if (result.isSuccess && result.getOrNull() == true) {
            setProductsLoaded(true)
            AppLogger.tag("GlobalDataManager").d("handleProductUpdate Success")
        } else {
            setProductsLoaded(false)
            AppLogger.tag("GlobalDataManager").d("handleProductUpdate Failure")
        }
    }

    /**
     * Refreshes the socket config before subscribing to the quote and business channels.
     */
    private fun handleSocketConnect() {
        AppLogger.tag("GlobalDataManager").d("handleSocketConnect")
        SocketManager.getInstance().refreshConfig()
        SocketManager.getInstance().subscribeQuotes()
        SocketManager.getInstance().subscribeBusiness()
    }

    fun refreshUserData() {
        // Fire-and-forget: the coroutine is tied to no lifecycle and the returned status code is
        // discarded.
        GlobalScope.launch(Dispatchers.IO) {
            handleUserUpdate()
        }
    }

    fun refreshAccountData() {
        GlobalScope.launch(Dispatchers.IO) {
            handleAccountUpdate()
        }
    }

    fun refreshProductData() {
        GlobalScope.launch(Dispatchers.IO) {
            handleProductUpdate()
        }
    }

    /**
     * After a logout or a left sign-up page: the session is gone, so only the product list, which
     * needs no login, is fetched again.
     */
    fun reset() = refreshProductData()

    /** After the current account changed (its socket restarted): the account, then the products. */
    fun onAccountSwitched() {
        // Both steps run in one coroutine, so the product refresh starts only after the account
        // refresh finishes.
        GlobalScope.launch(Dispatchers.IO) {
            handleAccountUpdate()
            handleProductUpdate()
        }
    }

    /**
     * A code listed here makes handleUpdate abandon the rest of its sequence.
     */
    private fun isIgnoredErrorCode(code: Int): Boolean {
        return when (code) {
            20009, 20006 -> true
            else -> false
        }
    }

    /**
     * The chosen branch runs in one coroutine, so each step waits for the one before it.
     */
    fun handleUpdate(source: TriggerSource) {
        AppLogger.tag("GlobalDataManager").d("handleUpdate source ---> $source")
        GlobalScope.launch(Dispatchers.IO) {
            when (source) {
                TriggerSource.NETWORK_RECONNECT -> {
                    // An ignored code makes return@launch skip the account, socket and product
                    // steps. The -1 from a logged-out user is not ignored, so the sequence goes
                    // on, and handleAccountUpdate then returns early through its own login check.
                    if (isIgnoredErrorCode(handleUserUpdate())) return@launch
                    handleAccountUpdate()
                    handleSocketConnect()
                    handleProductUpdate()
                }
                // After a socket reconnect only the business subscription is renewed; there is no
                // config refresh or quote subscription.
                TriggerSource.SOCKET_RECONNECT -> {
                    if (isIgnoredErrorCode(handleUserUpdate())) return@launch
                    handleAccountUpdate()
                    SocketManager.getInstance().subscribeBusiness()
                    handleProductUpdate()
                }
                TriggerSource.FOREGROUND -> {
                    if (isIgnoredErrorCode(handleUserUpdate())) return@launch
                    handleAccountUpdate()
                    handleSocketConnect()
                    handleProductUpdate()
                }
                TriggerSource.OPEN_ACCOUNT -> {
                    if (isIgnoredErrorCode(handleUserUpdate())) return@launch
                    handleAccountUpdate()
                    SocketManager.getInstance().subscribeBusiness()
                    handleProductUpdate()
                }
                // This branch has no user refresh and so no early exit.
                TriggerSource.ACCOUNT_DELETED -> {
                    handleAccountUpdate()
                    SocketManager.getInstance().subscribeBusiness()
                    handleProductUpdate()
                }
                TriggerSource.WEB_LOGIN -> {
                    if (isIgnoredErrorCode(handleUserUpdate())) return@launch
                    handleAccountUpdate()
                    // Closes the socket before handleSocketConnect refreshes the config and
                    // subscribes again.
                    SocketManager.getInstance().close()
                    handleSocketConnect()
                    handleProductUpdate()
                }
            }
        }
    }

    private fun saveAccountInfo() {
        AccountEvents.postAccountRefresh(AccountManager.currentAccount())
    }

    private fun setProductsLoaded(loaded: Boolean) {
        ProductEvents.postLoadingCompleted(loaded)
    }

    private fun saveUserInfo() {
        // Posts nothing when no user info is held.
        UserManager.getUserInfo()?.let { userInfo ->
            UserEvents.postUserInfoUpdate(userInfo)
        }
    }
}
