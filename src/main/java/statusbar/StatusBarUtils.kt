package statusbar

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

// Height of the status bar for this activity.
val Activity.statusBarHeight: Int
    get() {
        // Calls ImmersionBar.getStatusBarHeight on every read; nothing is cached here.
        return ImmersionBar.getStatusBarHeight(this)
    }
