package app.api.repo

/**
 * 请求结果：Success 或 Failed
 */
sealed class ApiResult
