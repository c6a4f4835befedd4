package app.model

/**
 * 对话框底部的账号信息类
 */
data class DialogBottomBean(
    var name: String,
    var id: String,
    var currency: String
){


}
