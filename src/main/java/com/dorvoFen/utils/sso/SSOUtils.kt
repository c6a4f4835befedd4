/*
 * Wraps the MSAL single-account client to sign a user in, look up their profile and sign them out.
 * createApplication must run first: it builds the client asynchronously from a raw config picked
 * by app channel, stores it and loads the cached account, and until then loadCurrentAccount,
 * signIn and signOut return without doing anything. After a successful sign-in, the auth callback
 * stores the account and requests the user's profile from Graph off the main thread. It then
 * passes the access token and userPrincipalName to the listener saved by the latest signIn call.
 * The client, current account and listener are the state shared across these calls.
 */
package com.dorvoFen.utils.sso

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import app.network.ChannelInfo
import com.belrovio.base.BaseApplication
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SignInParameters
import com.microsoft.identity.client.exception.MsalClientException
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalServiceException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description:     Single Sign-On
 */
class SSOUtils {

    // 账号
    private var account: IAccount? = null

    // 全局[ISingleAccountPublicClientApplication]
    private var application: ISingleAccountPublicClientApplication? = null
    /**
     * Set by signIn before the client null check, so each call replaces the previous listener. It
     * is read only when the Graph profile request succeeds.
     */
    private var signInListener: SignInListener? = null

    // 创建[ISingleAccountPublicClientApplication]
    fun createApplication(context: Context) {
        // Creation is asynchronous, so the client field stays null until onCreated runs.
        PublicClientApplication.createSingleAccountPublicClientApplication(
            context, if (ChannelInfo.getAppChannel() == "google") {
                R.raw.auth_config_single_account_google
            } else {
                R.raw.auth_config_single_account
            },
            object :
                IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                override fun onCreated(application: ISingleAccountPublicClientApplication) {
                    this@SSOUtils.application = application
                    // Runs here because loadCurrentAccount returns early while the client is still
                    // null.
                    loadCurrentAccount()
                }

                // A creation failure is only logged and the client stays null, so every later call
                // returns early.
                override fun onError(exception: MsalException) {
                    Log.e("SSOUtils", "onError: $exception\u300d")
                }
            })
    }

    // 获取当前登录账号
    fun loadCurrentAccount() {
        if (application == null) {
            return
        }
        // The account field is updated only in onAccountLoaded. onAccountChanged just logs and
        // leaves the field unchanged.
        application?.getCurrentAccountAsync(object :
            ISingleAccountPublicClientApplication.CurrentAccountCallback {
            override fun onAccountLoaded(activeAccount: IAccount?) {
                this@SSOUtils.account = activeAccount
            }

            override fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?) {
                if (null == currentAccount) {
                    Log.e("SSOUtils", "onAccountChanged: ------")
                }
                Log.e("SSOUtils", "onAccountChanged: ---$priorAccount--$currentAccount-")
            }

            override fun onError(exception: MsalException) {
                // The error is shown to the user as a toast and also logged.
                ToastHelper.showShortToast(exception.message.toString())
                Log.e("SSOUtils", "onError: -----${exception.message}--")
            }
        })
    }

    // 登录
    fun signIn(mActivity: Activity, ssoSignListener: SignInListener) {
        // The listener is stored even when the client is null and no sign-in starts.
        signInListener = ssoSignListener
        if (application == null) {
            return
        }
        val parameters = SignInParameters.builder()
            .withActivity(mActivity)
            .withLoginHint(null)
            .withScopes(listOf(*"user.read".lowercase().split(" ").toTypedArray()))
            .withCallback(createAuthCallback())
            .build()
        application?.signIn(parameters)
    }

    fun createAuthCallback(): AuthenticationCallback {
        return object :
            AuthenticationCallback {
            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                // The account is stored before the profile request. If that request fails, the
                // account stays set but the listener gets no call.
                account = authenticationResult.account
                callGraphAPI(authenticationResult)
            }

            /**
             * Failures are only logged here. The listener has no failure callback, so it hears
             * nothing on error or cancellation.
             */
            override fun onError(exception: MsalException) {
                Log.d("SSOUtils", "Authentication failed: $exception")
                when (exception) {
                    is MsalClientException -> {
                    }
                    is MsalServiceException -> {
                    }
                }
            }

            override fun onCancel() {
                //用户取消登录
                Log.d("SSOUtils", "User cancelled login.")
            }
        }
    }

    private fun callGraphAPI(authenticationResult: IAuthenticationResult) {
        // The coroutine runs in GlobalScope, so it is not tied to any screen's lifecycle. The
        // request itself runs on the IO dispatcher.
        GlobalScope.launch {
            return@launch withContext(Dispatchers.IO) {
                val applicationContext: Context = BaseApplication.getInstance()
                val userInfoUrl: String = "https://graph.microsoft.com/v1.0/me"

                // Takes the application context and the access token from this sign-in result. The
                // first lambda handles the response and the second handles an error.
                GraphRequest.get(applicationContext,
                    userInfoUrl,
                    authenticationResult.accessToken,
                    {
                        //调用GRAPH API返回的结果
                        Log.d("SSOUtils", "Response: $it")
                        // Reports the same access token used for the request and the
                        // userPrincipalName field of the response, converted with toString.
                        signInListener?.onSignInSuccess(
                            authenticationResult.accessToken,
                            it.get("userPrincipalName").toString()
                        )
                    },
                    {
                        // Graph errors are only logged, and the listener is not called.
                        Log.d("SSOUtils", "Error: $it")
                    })
            }
        }
    }

    //注销
    fun signOut() {
        if (application == null) {
            return
        }
        // The account is cleared only in onSignOut. If sign-out fails, the stored account keeps
        // its value.
        application?.signOut(object : ISingleAccountPublicClientApplication.SignOutCallback {
            override fun onSignOut() {
                account = null

                Log.e("SSOUtils", "onSignOut: -------" )
            }

            override fun onError(exception: MsalException) {
                Log.e("SSOUtils", "onError: -------${exception.message}")
            }
        })
    }

    // 监听接口
    interface SignInListener {
        /**
         * The token is nullable, while the name is always a non-null string built by toString.
         */
        fun onSignInSuccess(token: String?, name: String)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var utils: SSOUtils

        /**
         * Each call builds a new SSOUtils and overwrites the stored one. Callers holding an
         * earlier instance keep its separate client and listener.
         */
        fun createInstance(): SSOUtils {
            utils = SSOUtils()
            return utils
        }
    }
}
