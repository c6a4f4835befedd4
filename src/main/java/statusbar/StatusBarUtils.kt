package statusbar

import android.app.Activity
import com.gyf.immersionbar.j_2

// Height of the status bar for this activity.
val Activity.statusBarHeight: Int
    get() {
        // Calls j_2.B on every read; nothing is cached here.
        return j_2.B(this)
    }
