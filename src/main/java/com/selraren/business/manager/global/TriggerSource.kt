package com.selraren.business.manager.global

/**
 * Passed to GlobalEventManager.handleUpdate. Each value selects a fixed refresh sequence there.
 */
enum class TriggerSource {
    NETWORK_RECONNECT,      // 网络重连
    SOCKET_RECONNECT,       // Socket重连
    FOREGROUND,             // 从后台恢复
    ACCOUNT_DELETED,        // 删除账户
    OPEN_ACCOUNT,           // 开户后
    WEB_LOGIN,              // Web登录
    ;
}
