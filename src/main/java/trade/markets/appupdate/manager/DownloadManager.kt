/*
 * Declares a serializable download manager that can only be built through its private Builder2
 * constructor. Its companion object holds a shared nullable instance that any caller can read but
 * that cannot be assigned from outside.
 */
package trade.markets.appupdate.manager

import java.io.Serializable

import listener.OnDownloadListener

class DownloadManager : Serializable {

    private constructor(builder: Builder2) {

    }

    open fun download() {

    }

    open fun cancel() {
    }


    open fun removeDownloadListener(onDownloadListener: OnDownloadListener) {
    }

    abstract class Builder2

    companion object {

        var instance: DownloadManager? = null
            protected set
    }
}
