package handler

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** Answers method calls from the Flutter side; returns true when it took the call. */
abstract class ChannelHandler {
    abstract fun handle(call: MethodCall, result: MethodChannel.Result?): Boolean
}
