/*
 * Application base whose core setup runs only in the process whose name equals the package name.
 * That setup stores the static instance, registers the activity lifecycle logger and observes the
 * process lifecycle. Process resume and stop events become the onAppForeground and onAppBackground
 * hooks, with the first resume after launch skipped.
 */
package com.belrovio.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.util.AppLogger

open class BaseApplication : Application() {

    /**
     * Set to false by the first process ON_RESUME, so launch itself is not reported as a return to
     * the foreground.
     */
    private var firstResume = true

    companion object {
        /**
         * Set only in initCore, so reading it in a secondary process throws because it was never
         * initialised.
         */
        lateinit var instance: BaseApplication

        /** The application as a Context, for code outside any Activity. */
        val appContext: Context get() = instance

        @JvmName("instance")
        fun getInstance(): BaseApplication = instance

        fun getContext(): Context = instance
    }




    protected open fun initCore() {
        instance = this
        registerActivityCallbacks()
        registerProcessLifecycle()
    }

    protected fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
    }

    protected fun registerProcessLifecycle() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    AppLogger.logWarning("registerProcessLifecycle===>>> ON_RESUME")
                    if (firstResume) {
                        firstResume = false
                    } else {
                        onAppForeground()
                    }
                }
                Lifecycle.Event.ON_STOP -> {
                    AppLogger.logWarning("registerProcessLifecycle===>>> ON_STOP")
                    //app 进入后台
                    onAppBackground()
                }
                else -> {
                }
            }
        })
    }

    open fun onAppForeground() {}

    open fun onAppBackground() {}
    /**
     * 获取当前进程名称
     *
     */
    fun getCurrentProcessName(): String? {
        // From API 28 the platform returns the name directly; on earlier versions the running
        // processes are searched for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getProcessName()
        }
        try {
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            for (process in am.runningAppProcesses) {
                if (process.pid == Process.myPid()) {
                    return process.processName
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Null when the lookup throws or no entry matches, and in that case onCreate skips
        // initCore.
        return null
    }


    override fun onCreate() {
        super.onCreate()

        if (packageName == getCurrentProcessName()) {
            initCore()
        }
    }
}
