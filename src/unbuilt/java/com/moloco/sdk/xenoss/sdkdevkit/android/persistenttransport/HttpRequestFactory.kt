/*
 * Supplies HTTP request objects through a zero-argument function whose branch is fixed by the kind
 * given at construction; the two shared companion instances cover both kinds.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.service_locator.ServiceLocator
import kotlin.jvm.internal.Lambda

/**
 * Creates HTTP requests: [kind] 0 builds a best-attempt request that prefers the persistent
 * transport, any other kind builds a non-persistent request.
 */
class HttpRequestFactory(arity: Int, @JvmField val kind: Int) : Lambda<Any>(arity), () -> Any {

    /**
     * Each call builds a new request object; nothing is cached in this class.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Any Exception from building the persistent request is logged and replaced by the
                // non-persistent one, so kind 0 still returns a BestAttemptHttpRequest.
                val request: HttpRequest = try {
                    ServiceLocator.persistentHttpRequest()
                } catch (e: Exception) {
                    MolocoLogger.warn("BestAttemptHttpRequest", "Failed to create PersistentHttpRequest, invoking NonPersistendHttpRequest", e)
                    nonPersistentHttpRequest.value as NonPersistentHttpRequest
                }
                return BestAttemptHttpRequest(request)
            }
            else -> return NonPersistentHttpRequest(ServiceLocator.httpRequestClient())
        }
    }

    companion object {
        @JvmField
        val BEST_ATTEMPT_HTTP_REQUEST = HttpRequestFactory(0, 0)

        @JvmField
        val NON_PERSISTENT_HTTP_REQUEST = HttpRequestFactory(0, 1)
    }
}
