/*
 * Application subclass that sets default pull-to-refresh headers and footers, wraps the base
 * context for in-app language switching, and reacts to lifecycle moves. The init block registers
 * the refresh creators when the application object is built. attachBaseContext and then initCore
 * run before any screen. initCore sets MTGlobal.context and hands two listeners to
 * TaskInitializer. Going to the background closes the socket, and coming back posts the show state
 * and triggers a global update.
 */
package trade.markets.dlsm

import app.anchor.TaskListener
import android.content.Context
import android.util.Log
import app.eventbus.AppShowStateBus
import com.belrovio.base.BaseApplication
import com.engagelab.privates.common.global.MTGlobal
import com.hjq.language.MultiLanguages
import com.dorvoFen.R
import com.dorvoFen.ui.customview.UnicornRefreshHeader
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.manager.global.TriggerSource
import com.selraren.business.socket.SocketManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import router.Router
import callback.TaskCallback
import unnamed.TaskInitializer

class DLSMApplication: BaseApplication() {
    /**
     * Handed to TaskInitializer in initCore. Every callback is empty, so project and task progress
     * is ignored.
     */
    class TaskStateListener: TaskListener {
        override fun onProjectStart() {

        }

        override fun onProjectFinish() {

        }

        override fun onTaskFinish(taskName: String) {

        }
    }
    /**
     * Logs the total cost time and the execution record that TaskInitializer reports, both under
     * the tag TaskUtils.
     */
    class TaskTimingLogger: TaskCallback {
        override fun onProgress(costTime: Long) {
            Log.i("TaskUtils", "onGetProjectExecuteTime: costTime is $costTime")
        }

        override fun onResult(result: Map<*, *>?) {
            Log.i("TaskUtils", "onGetTaskExecuteRecord: result is $result")
        }
    }
    init {
        // The creators are static on SmartRefreshLayout, so setting them while the application is
        // constructed covers layouts created later in the process.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            run {
                layout.setPrimaryColorsId(
                    R.color.white,
                    android.R.color.white
                )
                // The last expression of run is the header the creator returns, after the colours
                // are applied to the layout.
                UnicornRefreshHeader(context)
            }
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            run {
                layout.setPrimaryColorsId(
                    R.color.white,
                    android.R.color.white
                )
                ClassicsFooter(context).setDrawableSize(20f)
            }
        }
    }


    override fun attachBaseContext(newBase: Context) {
        // The wrapped context is passed to the base class, so resources resolve through
        // MultiLanguages from the start.
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    override fun onAppBackground() {
        super.onAppBackground()
        // Foreground handling does not reopen the socket itself. It posts the show state and calls
        // GlobalEventManager with FOREGROUND.
        SocketManager.getInstance().close()
    }
    override fun onAppForeground() {
        super.onAppForeground()
        AppShowStateBus.postShowState(true)
        GlobalEventManager.handleUpdate(TriggerSource.FOREGROUND)
    }
    override fun initCore() {
        super.initCore()
        // Assigned before TaskInitializer.init, so MTGlobal.context is already set when
        // initialization starts.
        MTGlobal.context = this
        TaskInitializer.init(this, TaskStateListener(), TaskTimingLogger())
    }
    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated process environments, so on real devices this
        // destroy step does not run.
        Router.getInstance().destroy()
    }
}
