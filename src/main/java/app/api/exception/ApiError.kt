package app.api.exception

import app.api.repo.ApiException

/**
 * 请求过程中抛出的可识别错误，ColorRepository.toFailed 会保留其类型、错误码与信息。An IOException, so OkHttp hands it
 * on from an interceptor as it is.
 */
class ApiError(
    val errorType: ApiException.ErrorType,
    val errorCode: Int,
    val errorMsg: String?,
) : java.io.IOException(errorMsg)
