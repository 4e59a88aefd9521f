package app.api.repo

import app.api.repo.ApiException

/**
 * 请求失败
 */
data class Failed(
    val errorType: ApiException.ErrorType,
    val errorCode: Int,
    val errorMsg: String?,
) : ApiResult()
