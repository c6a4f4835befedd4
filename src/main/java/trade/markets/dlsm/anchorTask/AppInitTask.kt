package trade.markets.dlsm.anchorTask

import com.dorvoFen.initApp.AppInitHelper
import com.selraren.business.socket.SocketManager
import com.xj.anchortask.library.AnchorTask
import trade.markets.dlsm.SocketEventListener

/**
 * Gives the socket its config and the app's listener for its events, then registers its handlers,
 * which connects it.
 */
class AppInitTask : AnchorTask("task_name_app_init") {
    override fun run() {
        AppInitHelper.configureSocket(SocketEventListener())
        SocketManager.getInstance().registerAll()
    }
}
