package app.api.repo

/**
 * 请求失败的分类
 */
object ApiException {
    enum class ErrorType {
        /** 服务端返回了错误码 */
        Server,
        /** 网络不可用或超时 */
        Network,
        /** 响应无法解析 */
        Parse,
        /** 其他错误 */
        Error
    }
}
