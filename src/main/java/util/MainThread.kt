package util

import app.anchor.ThreadUtils

/**
 * Runs [block] on the main thread: at once when called there, else posted to it.
 */
fun mainThread(block: () -> Unit) = ThreadUtils.runOnMainThread(block)
