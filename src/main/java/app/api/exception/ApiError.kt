package app.api.exception

import app.api.repo.ApiException

/**
 * 请求过程中抛出的可识别错误，ColorRepository.toFailed 会保留其类型、错误码与信息。
 */
class ApiError(
    val errorType: ApiException.ErrorType,
    val errorCode: Int,
    val errorMsg: String?,
) : Exception(errorMsg)
