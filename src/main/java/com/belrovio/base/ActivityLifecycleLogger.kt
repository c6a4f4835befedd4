/*
 * Logs each activity lifecycle callback at warning level with the activity's local class name. On
 * create and destroy it also passes both the activity and its application to
 * MultiLanguages.updateAppLanguage. It only acts once registered on an Application, which
 * BaseApplication does during its core setup.
 */
package com.belrovio.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.hjq.language.MultiLanguages
import app.util.AppLogger

class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppLogger.logWarning("CoActivityLog===>>> onActivityCreated = " + activity.localClassName)
        // The activity and its application are separate contexts, so each gets its own update
        // call.
        MultiLanguages.updateAppLanguage(activity)
        MultiLanguages.updateAppLanguage(activity.application)
    }

    override fun onActivityStarted(activity: Activity) {
        AppLogger.logWarning("CoActivityLog===>>> onActivityStarted = " + activity.localClassName)
    }

    override fun onActivityResumed(activity: Activity) {
        AppLogger.logWarning("CoActivityLog===>>> onActivityResumed = " + activity.localClassName)
    }

    override fun onActivityPaused(activity: Activity) {
        AppLogger.logWarning("CoActivityLog===>>> onActivityPaused = " + activity.localClassName)
    }

    override fun onActivityStopped(activity: Activity) {
        AppLogger.logWarning("CoActivityLog===>>> onActivityStopped = " + activity.localClassName)
    }

    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
        AppLogger.logWarning("CoActivityLog===>>> onActivitySaveInstanceState = " + activity.localClassName)
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppLogger.logWarning("CoActivityLog===>>> onActivityDestroyed = " + activity.localClassName)
        // The same pair of updates runs again when an activity is destroyed, not only when one is
        // created.
        MultiLanguages.updateAppLanguage(activity)
        MultiLanguages.updateAppLanguage(activity.application)
    }
}
