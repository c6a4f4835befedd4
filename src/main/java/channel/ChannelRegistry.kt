package channel

import handler.ChannelHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The native side of the Flutter method channel: the engine calls [onMethodCall], which offers the
 * call to each handler in the order they were added until one takes it.
 */
class ChannelRegistry private constructor() {
    private val handlers = CopyOnWriteArrayList<ChannelHandler>()

    fun addHandler(handler: ChannelHandler) {
        handlers.add(handler)
    }

    fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        if (handlers.none { it.handle(call, result) }) {
            result?.notImplemented()
        }
    }

    companion object {
        private val instance = ChannelRegistry()

        @JvmStatic
        fun getInstance() = instance
    }
}
