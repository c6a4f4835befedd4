/*
 * Keeps one Socket.IO connection for the app and routes its server events to app-wide channels.
 * The socket is built lazily from the URL, headers and enabled flag that setConfigProvider copies
 * in, and gets a signed query when that flag is set. Its connect, disconnect and connect-error
 * handlers track reconnects and re-sign the query. Each subscribe method attaches one event
 * handler and starts the connection, and registerAll groups them. close drops the socket so the
 * next read builds a new one, while the last symbol list survives for subscribeQuotes to send
 * again.
 */
package com.selraren.business.socket

import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.gson
import com.belrovio.base.ext.toJson
import com.belrovio.http.HttpDnsDns
import com.google.gson.reflect.TypeToken
import com.selraren.business.bean.NotifyBean
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.bean.UserUpdate
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.manager.global.TriggerSource
import compress.BrotliUtils
import app.crypto.AesCryptoUtils
import app.crypto.RandomStrings
import eventbus.SocketConfig
import eventbus.EventBusChannels
import eventbus.SocketListener
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.io.IOException
import java.net.URLEncoder
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import store.SymbolCache
import user.UserManager
import app.util.AppLogger

/**
 * A singleton behind a private constructor, so every caller shares one socket, one symbol list and
 * one listener through getInstance.
 */
class SocketManager private constructor() {
    private val tag = SocketManager::class.simpleName
    private var socketInstance: Socket? = null
    /** The options the socket was built with; its manager reads their query again on each reconnect. */
    private var socketOptions: IO.Options? = null
    /**
     * Set by onDisconnect and cleared by the next onConnect, so the reconnect refresh runs once
     * per drop and never on the first connect. close resets it because its listeners are already
     * removed when the disconnect happens.
     */
    private var disconnected = false
    private var url = ""
    private var headers = HashMap<String, List<String>>()
    private lateinit var configProvider: SocketConfig
    /**
     * Copied from configProvider.isEnabled() and read when a socket is built and on each
     * disconnect or error. It picks the socket path, whether buildParams signs the query, and
     * whether a drop re-signs it.
     */
    private var reconnectable = false
    /**
     * The last non-empty comma-joined list sent on "app-sub-symbol". close() keeps it, so
     * subscribeQuotes can replay it on a fresh socket.
     */
    private var subscribedSymbols = ""
    /** Set by registerAll, cleared by close(): whether the current socket has its handlers. */
    private var registered = false

    // Socket 事件回调
    private var listener: SocketListener? = null

    companion object {
        // 单例模式
        private val instance: SocketManager = SocketManager()

        @JvmStatic
        fun getInstance() = instance
    }

    fun setListener(listener: SocketListener?) {
        this.listener = listener
    }

    /**
     * Must run before the first read of socket: the getter reads url, headers and reconnectable
     * only when it builds a socket. Later changes reach only sockets built after the next close().
     */
    fun setConfigProvider(configProvider: SocketConfig) {
        this.configProvider = configProvider
        url = configProvider.getBaseUrl()
        headers = configProvider.getHeader()
        reconnectable = configProvider.isEnabled()
    }

    fun refreshConfig() {
        // Skips the update when setConfigProvider has not run yet, since reading an unset lateinit
        // throws. reconnectable is left as it was.
        if (this::configProvider.isInitialized) {
            url = configProvider.getBaseUrl()
            headers = configProvider.getHeader()
        }
    }

    /**
     * Builds the socket on first read and after close() has cleared it. Any build failure is
     * logged and rethrown as RuntimeException to whichever caller touched socket, including the
     * subscribe methods and isConnected.
     */
    val socket: Socket
        get() {
            if (null == socketInstance) {
                try {
                    // The same OkHttp client, with its HttpDnsDns resolver, serves both the HTTP
                    // call factory and the WebSocket factory.
                    val okHttpClient = OkHttpClient.Builder()
                        .dns(HttpDnsDns(BaseApplication.instance))
                        .build()

                    val options = IO.Options()
                    // WebSocket is the only transport, so no long-polling request goes out first.
                    options.transports = arrayOf<String?>("websocket")
                    if (reconnectable) {
                        options.path = "/safe/socket.io"
                    }
                    options.extraHeaders = headers
                    options.callFactory = okHttpClient
                    options.webSocketFactory = okHttpClient
                    // The query is signed once here; onDisconnect and onConnectError replace it on
                    // socketOptions before each retry.
                    options.query = buildParams()
                    val url = this.url
                    AppLogger.getLogger(tag).debug("SocketInitInfo" + headers)
                    val newSocket = IO.socket(url, options)
                    // Only lifecycle handlers go on here. The business events attach through the
                    // subscribe methods, which registerAll calls.
                    newSocket.on("connect", onConnect)
                    newSocket.on("disconnect", onDisconnect)
                    newSocket.on("connect_error", onConnectError)
                    socketInstance = newSocket
                    socketOptions = options
                } catch (e: Exception) {
                    AppLogger.getLogger(tag).error("SocketInitError" + e.message)
                    throw RuntimeException(e)
                }
            }
            return socketInstance!!
        }

    /**
     * On a reconnect, GlobalEventManager is told the source was SOCKET_RECONNECT before the
     * listener's onReconnected runs.
     */
    private val onConnect = Emitter.Listener {
        AppLogger.getLogger(tag).debug("SocketService ： 连接成功")
        if (disconnected) {
            disconnected = false
            GlobalEventManager.handleUpdate(TriggerSource.SOCKET_RECONNECT)
            listener?.onReconnected()
        }
        socket.io().reconnection()
    }

    private val onDisconnect = Emitter.Listener {
        AppLogger.getLogger(tag).debug("SocketService ： 断开连接")
        disconnected = true

        // Re-signs only while the socket is still active and reconnection is enabled, so the retry
        // carries a fresh timestamp and nonces instead of the ones from the first handshake.
        if (socket.isActive() && reconnectable) {
            AppLogger.getLogger(tag).debug("SocketService ： 会重连")
            // 重连前刷新查询参数（签名、时间戳）
            socketOptions?.query = buildParams()
        } else {
            AppLogger.getLogger(tag).debug("SocketService ： 不会重连")
        }
    }

    /**
     * A failed attempt also gets a fresh query, so each further retry is signed again rather than
     * sending an expired signature.
     */
    private val onConnectError = Emitter.Listener { args ->
        AppLogger.getLogger(tag).debug("SocketService ： 连接失败" + toJson(args))
        if (socket.isActive() && reconnectable) {
            AppLogger.getLogger(tag).debug("SocketService ： 会重连")
            socketOptions?.query = buildParams()
        } else {
            AppLogger.getLogger(tag).debug("SocketService ： 不会重连")
        }
    }

    /**
     * Without reconnectable the result is just "socketSource=1&socketVersion=1.1". With it, the
     * result adds APP-ID, signature, the URL-encoded encrypted token, nonce and timestamp.
     */
    fun buildParams(): String {
        var params = "socketSource=1&socketVersion=1.1"
        if (reconnectable) {
            try {
                // Two separate random strings are used. This 16-character one encrypts the token;
                // the 8-character one below is sent as "nonce" and goes into the signature.
                val nonce = RandomStrings.randomString(16)
                val appId = AesCryptoUtils.getAppId()
                val encrypt = AesCryptoUtils.encrypt(nonce, UserManager.getToken())
                val encodeEncrypt = URLEncoder.encode(encrypt, "UTF-8")
                val timestampNonce = RandomStrings.randomString(8)
                val timestamp = System.currentTimeMillis().toString()
                // The signature covers timestamp, the short nonce and the raw encrypt value, while
                // the query carries the URL-encoded form of encrypt.
                val signature =
                    AesCryptoUtils.getSignature(timestamp, timestampNonce, encrypt)
                // params is reassigned only after every step has succeeded, so a failure anywhere
                // above leaves the plain base string.
                params =
                    ("socketSource=1&socketVersion=1.1&APP-ID=" + appId + "&signature=" + signature + "&encrypt=" + encodeEncrypt + "&nonce=" + timestampNonce + "&timestamp=" + timestamp)
                AppLogger.getLogger(tag).info("Socket params ---> timestamp=$timestamp")
            } catch (e: Exception) {
                AppLogger.getLogger(tag).info("getEncrypt params error ---> $e")
            }
        }
        return params
    }

    /**
     * Reading this builds a socket if none exists, and that build can throw.
     */
    val isConnected: Boolean
        get() = socket.connected()

    // 关闭重连
    fun close() {
        // Reads through the getter, so when no socket exists yet, one is built here only to be
        // shut down.
        val socket = this.socket
        // Removes every listener, lifecycle ones included, before disconnecting. onDisconnect
        // therefore does not run for this disconnect.
        socket.off()
        socket.disconnect()
        disconnected = false
        // Clearing the instance makes the next socket read build a new one with the current config
        // and a freshly signed query.
        socketInstance = null
        registered = false
    }

    /** A new socket for a new account: the old one closes, and every handler registers and connects again. */
    fun restart() {
        close()
        registerAll()
    }

    /**
     * Market handlers attach first, then the account handlers. The first subscribe call also
     * starts the connection, because each method connects a socket that is not yet connected.
     */
    fun registerAll() {
        subscribeMarketEvents()
        registerListeners()
        registered = true
    }

    /**
     * The account-side handlers. Most acknowledge the server's Ack before doing their own work.
     */
    fun registerListeners() {
        subscribeOrderUpdate()
        subscribeAssetsUpdate()
        subscribeAccountUpdate()
        subscribeUserService()
        subscribeUserNotify()
    }

    fun subscribeMarketEvents() {
        subscribePriceCompression()
        subscribeSymbolOpenClose()
        subscribeSymbolUpdate()
        subscribeGroupUpdate()
        subscribeDcStatus()
    }

    /**
     * Not part of registerAll, so after close() it has to be emitted again by its caller;
     * subscribeQuotes does not send it.
     */
    fun subscribeBusiness() {
        AppLogger.getLogger(tag).debug("Sub SocketService")
        socket.emit("business-service", "sub")
    }

    /**
     * Deduplicates by symbol and keeps the first occurrence. For example, BTC, ETH, BTC is sent as
     * "BTC,ETH".
     */
    fun subscribeSymbols(symbols: List<SymbolInfo>) {
        val seen: MutableSet<String> = HashSet<String>()
        val uniqueList: MutableList<SymbolInfo> = ArrayList<SymbolInfo>()
        for (symbol in symbols) {
            if (seen.add(symbol.symbol)) {
                uniqueList.add(symbol)
            }
        }
        val subscribeList = uniqueList.joinToString(",") { it.symbol }
        // An empty input sends nothing and leaves subscribedSymbols as it was, so no empty
        // subscription goes out.
        if (subscribeList.isNotEmpty()) {
            AppLogger.getLogger(tag).debug("subSymbolMarket -----> $subscribeList")
            socket.emit("app-sub-symbol", subscribeList)
            subscribedSymbols = subscribeList
        }
    }

    fun subscribeSymbolList(symbols: List<String>) {
        // Same rules with plain strings: distinct() keeps first-seen order, and an empty list
        // neither sends nor clears the stored symbols.
        val symbolInfos = symbols.distinct().joinToString(",")
        if (symbolInfos.isNotEmpty()) {
            AppLogger.getLogger(tag).debug("subSymbolMarket -----> $symbolInfos")
            socket.emit("app-sub-symbol", symbolInfos)
            subscribedSymbols = symbolInfos
        }
    }

    /**
     * Sends the last symbol subscription again, as a new connection starts with none. A socket
     * built after close() first gets its handlers, which connects it.
     */
    fun subscribeQuotes() {
        // On a socket rebuilt after close(), registerAll attaches the handlers and starts the
        // connection before the symbols are emitted.
        if (!registered) registerAll()
        if (subscribedSymbols.isNotEmpty()) socket.emit("app-sub-symbol", subscribedSymbols)
    }

    /**
     * After close(): the closed socket's subscriptions go with it, and the new one starts from the
     * app's own, its handlers and the screens' last symbols, as subscribeQuotes sends them.
     */
    fun clearSubscriptions() = subscribeQuotes()

    /**
     * The server sends the payload first and an Ack last, so at least two arguments are required.
     * A value of "1" refreshes both account and product data; any other value is only
     * acknowledged.
     */
    fun subscribeAccountUpdate() {
        socket.on("account-update") { args ->
            if (args != null && args.size > 1) {
                AppLogger.getLogger(tag).debug("account-update" + args[args.size - 1])
                val arg = args[args.size - 1]
                if (arg is Ack) {
                    arg.call()
                }
                if (args[0].toString() == "1") {
                    GlobalEventManager.refreshAccountData()
                    GlobalEventManager.refreshProductData()
                }
            }
        }
        // Each subscribe method connects after attaching its handler, so the handler is already in
        // place when the connection starts.
        if (!socket.connected()) {
            socket.connect()
        }
    }

    /**
     * Same shape as account-update, but a "1" refreshes only account data.
     */
    fun subscribeAssetsUpdate() {
        socket.on("assets-update") { args ->
            if (args != null && args.size > 1) {
                AppLogger.getLogger(tag).debug("assets-update" + args[args.size - 1])
                val arg = args[args.size - 1]
                if (arg is Ack) {
                    arg.call()
                }
                if (args[0].toString() == "1") {
                    GlobalEventManager.refreshAccountData()
                }
            }
        }
        if (!socket.connected()) {
            socket.connect()
        }
    }

    /**
     * A single argument is enough here; the first argument is posted as the status string.
     */
    fun subscribeDcStatus() {
        socket.on("dc-status") { args ->
            if (args != null && args.isNotEmpty()) {
                AppLogger.getLogger(tag).debug("dc-status" + args[args.size - 1])
                EventBusChannels.postDcStatus(args[0].toString())
            }
        }
        if (!socket.connected()) {
            socket.connect()
        }
    }

    fun subscribeGroupUpdate() {
        socket.on("group-update") { args ->
            if (args != null && args.isNotEmpty()) {
                AppLogger.getLogger(tag).debug(args[args.size - 1].toString())
                // Only a last argument equal to "1" triggers the product refresh.
                if (args[args.size - 1].toString() == "1") {
                    GlobalEventManager.refreshProductData()
                }
            }
        }
        if (!socket.connected()) {
            socket.connect()
        }
    }

    /**
     * Acknowledges, then posts the raw first argument as a string. An empty payload is
     * acknowledged but not posted, and any exception is logged so the handler keeps running.
     */
    fun subscribeOrderUpdate() {
        socket.on("order-update") { args ->
            if (args != null && args.size > 1) {
                try {
                    val data = args[0].toString()
                    val arg = args[args.size - 1]
                    if (arg is Ack) {
                        arg.call()
                    }
                    if (data.isNotEmpty()) {
                        AppLogger.getLogger(tag).debug(data)
                        EventBusChannels.postOrderUpdate(data)
                    }
                } catch (e: Exception) {
                    AppLogger.getLogger(tag).error("OrderException" + e.message)
                    e.printStackTrace()
                }
            }
        }
        if (!socket.connected()) {
            socket.connect()
        }
    }

    fun subscribeSymbolOpenClose() {
        socket.on("symbol_open_close") { args ->
            if (args != null && args.isNotEmpty()) {
                try {
                    // The last argument is parsed as a JSON array of strings. A parse failure or
                    // an empty array posts nothing.
                    val data = args[args.size - 1].toString()
                    val update: ArrayList<String> =
                        gson.fromJson(data, object : TypeToken<ArrayList<String>>() {}.type)
                    if (update.isNotEmpty()) {
                        AppLogger.getLogger(tag).debug("connectSymbolTradeStatus---> $update")
                        EventBusChannels.postSymbolOpenClose(update)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (!socket.connected()) {
            socket.connect()
        }
    }

    /**
     * The first argument must be a byte array of Brotli data. For example, bytes 04 A B are
     * decompressed from A B, while A B C are decompressed whole.
     */
    fun subscribePriceCompression() {
        socket.on("price-compression") { args ->
            if (args != null && args.isNotEmpty()) {
                val arg = args[0]
                if (arg is ByteArray) {
                    try {
                        // 首字节为 0x04 时跳过该字节再解压
                        val data = BrotliUtils.uncompressString(
                            arg.copyOfRange(
                                if (arg[0].toInt() == 0x04) 1 else 0,
                                arg.size
                            )
                        )
                        var item: SocketDataBeanItem? = null
                        try {
                            item = gson.fromJson(data, object : TypeToken<SocketDataBeanItem>() {}.type)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        if (item != null) {
                            // The cached symbol is refreshed before the event is posted, so
                            // subscribers that read SymbolCache see the new values. Symbols not in
                            // the cache are still posted.
                            val symbolInfo = SymbolCache.getSymbolInfo(item.symbol)
                            symbolInfo?.refreshInfo(item)
                            EventBusChannels.postPriceCompression(item)
                        }
                    } catch (e: IOException) {
                        AppLogger.getLogger(tag).debug("解压失败: {}", e.message, e)
                    }
                } else {
                    AppLogger.getLogger(tag).debug("非 byte[] 类型参数: {}", args.contentToString())
                }
            }
        }
        if (!socket.connected()) {
            socket.connect()
        }
    }

    /**
     * Acknowledges, then parses the first argument as UserUpdate. When parsing gives no object, no
     * post, listener call or refresh happens.
     */
    fun subscribeUserService() {
        socket.on("user-service") { args ->
            if (args != null && args.size > 1) {
                AppLogger.getLogger(tag).debug(args[args.size - 1].toString())
                val arg = args[args.size - 1]
                if (arg is Ack) {
                    arg.call()
                }
                val data = args[0].toString()
                var update: UserUpdate? = null
                try {
                    update = gson.fromJson(data, UserUpdate::class.java)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // Order is channel post, then listener, then account refresh, all on the socket's
                // event thread.
                if (update != null) {
                    EventBusChannels.postUserService(update)
                    listener?.onUserUpdate(update)
                    GlobalEventManager.refreshAccountData()
                }
            }
        }
        if (!socket.connected()) {
            socket.connect()
        }
    }

    /**
     * Unlike the other handlers, the listener is called even when parsing fails, and it then
     * receives null.
     */
    fun subscribeUserNotify() {
        socket.on("user-notify") { args ->
            if (args != null && args.size > 1) {
                val data = args[0].toString()
                val arg = args[args.size - 1]
                if (arg is Ack) {
                    arg.call()
                }
                AppLogger.getLogger(tag).debug(data)
                var notifyBean: NotifyBean? = null
                try {
                    notifyBean = gson.fromJson(data, object : TypeToken<NotifyBean>() {}.type)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                listener?.onNotify(notifyBean)
            }
        }
        if (!socket.connected()) {
            socket.connect()
        }
    }

    /**
     * Every symbol-update posts the last argument as a raw string and refreshes product data,
     * whatever its content.
     */
    fun subscribeSymbolUpdate() {
        socket.on("symbol-update") { args ->
            if (args != null && args.isNotEmpty()) {
                AppLogger.getLogger(tag).debug(args[args.size - 1].toString())
                EventBusChannels.postSymbolUpdate(args[args.size - 1].toString())
                GlobalEventManager.refreshProductData()
            }
        }
        if (!socket.connected()) {
            socket.connect()
        }
    }

}
