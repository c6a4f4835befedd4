/*
 * View and Context extensions that shape what accessibility services see and when they are told
 * about focus. Two extensions install an AccessibilityDelegateCompat that rewrites the node info:
 * one adds a labelled custom action, the other overrides the class name. The two delayed-focus
 * extensions call isAccessibilityEnabled first. When at least one service is enabled, they post a
 * TYPE_VIEW_FOCUSED event after the given delay, so nothing is scheduled when no service is
 * enabled.
 */
package ui

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

fun View.setAccessibilityAnnouncement(announcement: String, actionId: Int) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            // ViewCompat.setAccessibilityDelegate replaces any delegate already on the view, so
            // combining this with setAccessibilityClassName keeps only the one called last.
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Clearing the class name means services get no widget type for this node, so the
                // added action label is what describes it.
                info.setClassName(null)
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(actionId, announcement),
                )
            }
        },
    )
}

fun View.setAccessibilityClassName(className: String) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setClassName(className)
            }
        },
    )
}

fun View.postDelayRequestFocusByAccessibilityEventWhenAccessibilityRunning(
    context: Context,
    delayMillis: Long,
) {
    if (context.isAccessibilityEnabled()) {
        postDelayed(
            { this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) },
            delayMillis,
        )
    }
}

fun Context.isAccessibilityEnabled(): Boolean {
    val am = this.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // -1 sets every bit of the feedback-type flags, so an enabled service of any feedback type
    // counts.
    val runningAccessibilityServices = am.getEnabledAccessibilityServiceList(-1)
    return !runningAccessibilityServices.isEmpty()
}

fun View.postDelayRequestFocusWhenAccessibilityRunning(
    context: Context,
    delayMillis: Long,
) {
    if (context.isAccessibilityEnabled()) {
        postDelayed(
            {
                this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                // Unlike the event-only variant, this also moves real focus to the view through
                // requestFocusFromTouch, after the focus event is sent.
                this.requestFocusFromTouch()
            },
            delayMillis,
        )
    }
}
