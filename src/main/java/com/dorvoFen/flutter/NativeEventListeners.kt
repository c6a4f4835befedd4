/*
 * Connects named EventDispatcher events to native app actions: registerEvents binds five keys, and
 * each key forwards its key and argument map to one handler. Handlers that receive objects
 * serialize the map entry back to JSON with Gson and parse it into a bean. Parse errors are
 * printed and turned into null, and the user and binding handlers then skip all work through
 * ?.let. Results go into shared singletons such as UserManager and AccountManager, followed by
 * events, socket work or navigation. An account switch first calls the server and changes local
 * state only after that request succeeds.
 */
package com.dorvoFen.flutter

import android.util.Log
import app.api.AccountApi
import com.belrovio.base.ext.getGson
import com.belrovio.customview.ToastHelper
import com.dorvoFen.initApp.AppInitHelper
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.OtherBindAccount
import com.selraren.business.bean.UserInfo
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.socket.SocketManager
import dispatcher.EventDispatcher
import app.liveevent.AccountEvents
import app.liveevent.UserEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import account.AccountManager
import user.UserManager
import app.network.ApiProvider
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import router.Router
import app.text.translate

object NativeEventListeners {
    /**
     * 注册所有事件监听器
     */
    fun registerEvents() {
        registerAccountToggleEvent()
        registerRemindUpdateEvent()
        registerImageBrowserEvent()
        registerOtherLoginBindEvent()
        registerUserInfoEvent()
    }

    /**
     * 打开图片浏览器
     */
    fun openImageBrowser(key: String, args: Map<String, Any?>) {
        // The index argument may arrive as any type, so it is converted with toString and then
        // toInt. For example, 3 or "3" both become 3.
        Router.getInstance()
            .build("/community/bigImage")
            .withInt("index", args["index"].toString().toInt())
            .withStringArrayList(
                "imageUrls",
                args["imageUrls"] as ArrayList<String>
            )
            .navigation()
    }

    /**
     * 处理其他登录绑定事件
     */
    fun handleOtherLoginBinding(key: String, args: Map<String, Any?>) {
        // Serializing the loosely typed entry, often a nested map, and parsing it again gives a
        // typed OtherBindAccount. A missing entry serializes to "null" and parses to null.
        val json = getGson().toJson(args["otherBindAccount"])
        val account = runCatching {
            getGson().fromJson(
                json,
                OtherBindAccount::class.java
            )
        }.getOrElse { it.printStackTrace();null }
        account?.let {
            // The id and token are stored before the bind event is posted, so listeners of that
            // event see the new session.
            UserManager.setUserId(it.id)
            UserManager.setToken(it.token)
            UserEvents.postBindEmail(true)
        }

    }

    /**
     * 处理修改提醒保证金事件
     */
    fun handleRemindUpdate(key: String, args: Map<String, Any?>) {
        // The current account is changed in place and written back through setCurrentAccount. When
        // no current account exists, null is set again.
        var info = AccountManager.getCurrentAccount()
        info?.remindMargin = args["remindMargin"].toString()
        info?.remindTime = args["remindTime"].toString()
        info?.remindCount = args["remindCount"].toString()
        AccountManager.setCurrentAccount(info)
    }

    /**
     * 处理证券商账户切换事件
     */
    fun handleAccountToggle(key: String, args: Map<String, Any?>) {
        Log.e("EventDispatcher", "key:--->${key}")
        Log.e("EventDispatcher", "args:--->${args}")

        // A failed parse leaves accountInfo null, and changeAccount still sends it. The request
        // body is then empty, because JSONObject.put removes keys whose value is null.
        val json = getGson().toJson(args["accountInfo"])

        val accountInfo = runCatching {
            getGson().fromJson(
                json,
                AccountInfo::class.java
            )
        }.getOrElse { it.printStackTrace();null }

        changeAccount(accountInfo)
    }


    /**
     * 处理用户更信息
     */
    fun handleUserInfoUpdate(key: String, args: Map<String, Any?>) {
        val json = getGson().toJson(args["userInfo"])
        val userInfo = runCatching {
            getGson().fromJson(
                json,
                UserInfo::class.java
            )
        }.getOrElse {
            it.printStackTrace();null
        }

        userInfo?.let {
            // The user is stored first, so the posted login and bind events and the product
            // refresh read the new user.
            UserManager.setUserInfo(it)
            UserEvents.postLoginStatus(true)
            UserEvents.postBindEmail(true)
            AppInitHelper.disconnectSocket()
            GlobalEventManager.refreshProductData()
        }
    }


    // 注册图片浏览注册事件
    fun registerImageBrowserEvent() {
        EventDispatcher.getInstance().register("/communityImageBrowserEvent") { key, args ->
            openImageBrowser(key, args)
        }
    }

    // 注册第三方登录绑定邮箱或手机注册事件
    fun registerOtherLoginBindEvent() {
        EventDispatcher.getInstance().register("otherLoginBingingEmailOrPhoneEvent") { key, args ->
            handleOtherLoginBinding(key, args)
        }
    }

    // 注册切换证券商注册事件
    fun registerAccountToggleEvent() {
        EventDispatcher.getInstance().register("/accountToggleEvent") { key, args ->
            handleAccountToggle(key, args)
        }
    }

    // 注册修改提醒保证金注册事件
    fun registerRemindUpdateEvent() {
        EventDispatcher.getInstance().register("/modifyRemindMarginUpdateEvent") { key, args ->
            handleRemindUpdate(key, args)
        }
    }

    // 注册用户信息更新注册事件
    fun registerUserInfoEvent() {
        EventDispatcher.getInstance().register("/updateUserInfo") { key, args ->
            handleUserInfoUpdate(key, args)
        }
    }


    /**
     * Sends the chosen account and server id to the server from an IO coroutine. Storing the
     * account, posting the refresh event, subscribing the socket, refreshing products and
     * navigating happen only on success. A failure is only logged.
     */
    fun changeAccount(info: AccountInfo?) {
        val body =
            JSONObject().apply {
                put("currentAccount", info?.account)
                put("currentSelraRenId", info?.serverId)
            }.toString()
                .toRequestBody()

        GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                val service = ApiProvider.createService(
                    AccountApi::class.java
                )
                service.changeCurrentAccount(body)
            }.onSuccess {
                Log.e(
                    "EventDispatcher",
                    "changeAccount onSuccess ---> $it"
                )

                //修改
                AccountManager.setCurrentAccount(info)
                //发送账户变更更新
                AccountEvents.postAccountRefresh(info)
                //订阅交易信息
                SocketManager.getInstance().subscribeBusiness()
                GlobalEventManager.refreshProductData()


                // The toast needs the main thread, so only this call switches context. The steps
                // before and after it run on the IO dispatcher.
                withContext(Dispatchers.Main) {
                    ToastHelper.showShortToast(translate("switch_successful"))
                }

                // After a successful switch, opens the main screen; the call is made from the IO
                // coroutine.
                Router.getInstance().build("/main/mainAct").navigation()

            }.onFailure {
                Log.e(
                    "EventDispatcher",
                    "changeAccount onFailure ---> $it"
                )
            }
        }
    }
}
