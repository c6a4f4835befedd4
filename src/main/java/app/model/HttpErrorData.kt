package app.model

data class HttpErrorData(
    var code: Int,  // 错误码
    var message: String // 错误信息
)
