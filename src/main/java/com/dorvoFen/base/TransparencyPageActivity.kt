/*
 * Flutter container page that colors the system bars before creation and opens a method channel on
 * its engine after super.onCreate. System back presses go to Dart as onSystemBack. The page adds
 * itself to ActivityStack on create and removes itself on destroy, and a restored instance also
 * relaunches the /main/start route.
 */
package com.dorvoFen.base

import android.content.Intent
import android.os.Bundle
import io.flutter.plugin.common.MethodChannel as NativeMethodChannel
import com.gyf.immersionbar.ImmersionBar
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.dorvoFen.R
import app.util.AppLogger
import router.Router
import app.util.ActivityStack

// 自定义页面 实现FlutterBoostActivity的自定义页面
class TransparencyPageActivity : FlutterBoostActivity() {
    private val channelName = "custom_back_channel"
    private var methodChannel: NativeMethodChannel? = null


    fun setupMethodChannel() {
        // flutterEngine is attached during super.onCreate, which is why onCreate calls this
        // afterwards; if it is null, the channel stays null.
        val engine = flutterEngine
        if (engine != null) {
            methodChannel = NativeMethodChannel(
                engine.dartExecutor.binaryMessenger,
                channelName,
            )
        } else {
            AppLogger.logError(null, "FlutterEngine is null!")
        }
    }

    /**
     * super is not called, so leaving the page is up to the Dart side; with no channel, the press
     * does nothing.
     */
    override fun onBackPressed() {
        methodChannel?.invokeMethod("onSystemBack", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // 页面被系统恢复时，重新从启动页进入
            Router.getInstance()
                .build("/main/start")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        }
        ImmersionBar.with(this, false).apply {
            statusBarColor(R.color.color_F8FBFF)
            navigationBarColor(R.color.white)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
        }.init()

        super.onCreate(savedInstanceState)
        setupMethodChannel()
        ActivityStack.getInstance().addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.getInstance().finishActivity(this)
    }
}
