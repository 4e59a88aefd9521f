/*
 * Read-only snapshot of a request's url, method, headers, body, job and attributes. capabilityKeys
 * and getAttributeValue both read the map stored under AttributeKeys.capabilityKeys. When that map
 * is absent, they give an empty set and null.
 */
package net.jalvovia.request

import app.http.headers.Headers
import app.http.headers.HttpMethod
import app.http.headers.Url
import calls.ClientCallKeys
import capability.AttributeKeys
import coroutine.jobs.JobHandle
import data.store.Attributes
import payload.OutgoingContent

class HttpRequestData(val url: Url, method: HttpMethod, headers: Headers,
    body: OutgoingContent, val executionContext: JobHandle,
    attributes: Attributes
) {

    val method: HttpMethod = method

    val headers: Headers = headers

    val body: OutgoingContent = body

    val attributes: Attributes =
        attributes

    @PublishedApi
    internal val capabilityKeys: Set<Any> =
        attributes.getOrNull(AttributeKeys.capabilityKeys)?.keys ?: emptySet()

    @PublishedApi
    internal fun getAttributeValue(): Any? {
        val key = ClientCallKeys.requestCapability
        val map = attributes.getOrNull(AttributeKeys.capabilityKeys)
        return map?.get(key)
    }

    /**
     * Only url and method are printed. Headers, body and attributes are left out.
     */
    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}
