/*
 * Runtime exception that carries a reason and optional details along with its message and cause.
 */
package app.failure

import bottombar.BottomBarLambda

class ReasonException(
    val reason: BannerWrapper,
    message: String,
    throwable: Throwable? = null,
    val details: BottomBarLambda? = null,
    val detail: String? = null,
) : RuntimeException(message, throwable)
