package app.api.repo

/**
 * 请求成功
 */
data class Success(val data: Any?) : ApiResult()
