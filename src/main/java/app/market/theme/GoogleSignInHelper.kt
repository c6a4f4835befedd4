/*
 * Runs Google sign-in and sign-out through the AndroidX Credential Manager. The constructor builds
 * one credential request and one cancellation signal, and every call to requestCredential reuses
 * both. Each call gets its own single-thread executor, which the library uses to deliver the
 * result and which is shut down once handling ends. A Google ID token credential is parsed and its
 * token is passed to the SignInListener. Other credential kinds and failures are only logged, and
 * an unsupported-request error also shows a toast.
 */
package app.market.theme

import android.app.Activity
import android.content.Context
import android.os.CancellationSignal
import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import app.network.ChannelInfo
import app.text.UiUtils
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.belrovio.customview.ToastHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential.Companion.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
import java.util.concurrent.Executors
import java.util.logging.Logger

/**
 * Needs an Activity as the context for getCredentialAsync; the plain Context only builds the
 * manager and queries Play services.
 */
class GoogleSignInHelper(mContext: Context, mActivity: Activity, googleSignListener: SignInListener) {

    private var activity: Activity
    private var request: GetCredentialRequest
    private var credentialManager: CredentialManager?
    private var listener: SignInListener
    private var context: Context
    private var cancellationSignal: CancellationSignal? = null


    init {
        context = mContext
        activity = mActivity
        listener = googleSignListener
        credentialManager = CredentialManager.create(mContext)
        // Offers every Google account on the device, not only accounts already authorized for this
        // app, and lets a single eligible account be chosen without a prompt. The token is
        // requested for the server client ID from ChannelInfo.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setAutoSelectEnabled(true)
            .setServerClientId(ChannelInfo.googleServerClientId()).build()
        request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        cancellationSignal = CancellationSignal().apply {
            setOnCancelListener { resetPendingFlag() }
        }
    }

    /**
     * Both cancel handlers reset this flag to false.
     */
    private var pending = false

    interface SignInListener {
        fun onIdTokenReceived(idToken: String?)
    }

    private fun resetPendingFlag() {
        if (pending) {
            pending = false
        }
    }

    /**
     * True only for ConnectionResult.SUCCESS; any other status, such as missing, disabled or
     * outdated services, gives false.
     */
    fun isGooglePlayAvailable(): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        val result = availability.isGooglePlayServicesAvailable(context)
        return result == ConnectionResult.SUCCESS
    }

    fun requestCredential() {
        // A new executor is made for each call and the library runs the callback on it, so
        // handleSignInResult and the listener run off the main thread. The finally blocks shut the
        // executor down after either outcome.
        val executor = Executors.newSingleThreadExecutor()
        val callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException> =
            object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                override fun onError(e: GetCredentialException) {
                    try {
                        handleError(e)
                    } finally {
                        executor.shutdown()
                    }


                }

                override fun onResult(result: GetCredentialResponse) {
                    try {
                        handleSignInResult(result)
                    } finally {
                        executor.shutdown()
                    }

                }

            }

        // Does nothing when the manager is null; otherwise it returns at once and reports later
        // through the callback.
        credentialManager?.getCredentialAsync(
            /* context = */ activity,
            /* request = */ request,
            /* cancellationSignal = */ cancellationSignal,
            /* executor = */ executor,
            /* callback = */ callback,
        )
    }

    /**
     * Every error is logged with its type. Only the unsupported-request type, matched by its
     * string form, also shows the translated version_incompatibility toast.
     */
    private fun handleError(e: GetCredentialException) {
        val stackTrace = Thread.currentThread().stackTrace
        val thisClassName = Logger.getLogger(stackTrace[1].className)

        if (e.type == "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION") {
            ToastHelper.showShortToast(UiUtils.translate("version_incompatibility"))
        }
        Log.e("mira", "Error getting (or preparing) credential: $e=====${e.type}")
    }

    /**
     * Only a CustomCredential whose type is the Google ID token type reaches the listener. Passkey
     * and password results are read but not forwarded, and any other type is logged.
     */
    fun handleSignInResult(result: GetCredentialResponse) {
        Log.e("mira", "login: -handleSignIn----$result--")
        val credential = result.credential
        when (credential) {
            is PublicKeyCredential -> {
                val responseJson = credential.authenticationResponseJson
            }

            is PasswordCredential -> {
                val email = credential.id
                val password = credential.password
            }

            is CustomCredential -> {
                if (TYPE_GOOGLE_ID_TOKEN_CREDENTIAL == credential.type) {
                    val data = credential.data
                    // createFrom parses the credential's Bundle into typed fields such as the ID
                    // token, display name and picture URI.
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(data)

                    val idToken = googleIdTokenCredential.idToken
                    // The listener runs before the JSON object is built, so a JSON exception below
                    // cannot stop the token from being delivered.
                    listener.onIdTokenReceived(idToken)

                    try {

                        val jsonObject = JSONObject()
                        jsonObject.put("id", googleIdTokenCredential.id)
                        jsonObject.put("name", googleIdTokenCredential.displayName)
                        jsonObject.put("photo", googleIdTokenCredential.profilePictureUri)
                        jsonObject.put("token", idToken)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Log.e("GoogleLog", "Unexpected type of credential")
                }
            }

            else -> {
                Log.e("GoogleLog", "Unexpected type of credential")
            }

        }
    }

    /**
     * Uses its own executor and cancellation signal on each call. The wrapper forwards to
     * ClearCredentialCallback and shuts the executor down after either result.
     */
    fun clearCredentials() {
        val request = ClearCredentialStateRequest()

        val callback = ClearCredentialCallback()

        val cancellationSignal: CancellationSignal? = CancellationSignal().apply {
            setOnCancelListener { onPrepareCancelled() }
        }
        val executor = Executors.newSingleThreadExecutor()
        credentialManager?.clearCredentialStateAsync(request, cancellationSignal, executor,
            object : CredentialManagerCallback<Void?, ClearCredentialException> {
                override fun onResult(result: Void?) {
                    try {
                        callback.onResult(result)
                    } finally {
                        executor.shutdown()
                    }
                }

                override fun onError(e: ClearCredentialException) {
                    try {
                        callback.onError(e)
                    } finally {
                        executor.shutdown()
                    }
                }
            })

    }


    /**
     * Only logs the outcome of clearing credential state; no listener is told.
     */
    class ClearCredentialCallback : CredentialManagerCallback<Void?, ClearCredentialException> {
        override fun onResult(result: Void?) {
            Log.e("mira", "google注销登录成功")
        }

        override fun onError(e: ClearCredentialException) {
            Log.e("mira", "注销出错$e")
        }
    }

    /**
     * Runs when the clear request's signal is cancelled.
     */
    private fun onPrepareCancelled() {
        if (pending) {
            pending = false
        }

        Log.e("mira", "Preparing credentials with Google was cancelled.")
    }


}
