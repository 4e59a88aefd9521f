/*
 * Mutable request holder for url, headers, method, body, a job and typed attributes. takeFrom
 * copies another builder's state into this one. Method and body are assigned directly, so both
 * builders share those objects. The type-info attribute is set, the url is passed to a helper,
 * headers are merged and then every attribute entry is copied.
 */
package net.jalvovia.request

import app.content.EmptyContent
import app.http.headers.HeadersBuilder
import app.http.headers.HttpMethod
import app.http.headers.LegacyHeadersProvider
import app.http.headers.UrlBuilder
import app.typeinfo.TypeInfo
import com.android.billingclient.api.IliiL1LliI1i_2
import coroutine.jobs.CoroutineRunner
import coroutine.jobs.JobHandle
import data.store.AttributeKey
import data.store.Attributes
import merge.mergeFrom

class HttpRequestBuilder : LegacyHeadersProvider {

    val url: UrlBuilder = UrlBuilder()

    override val headers: HeadersBuilder = HeadersBuilder()

    var method: HttpMethod = HttpMethod.DefaultMethod

    var body: Any = EmptyContent
    /**
     * Each builder gets its own job from createJob when it is constructed.
     */
    var executionContext: JobHandle = CoroutineRunner.createJob()

    val attributes: Attributes = Attributes()

    /**
     * A null value removes the key instead of storing null, so a later getOrNull on typeInfoKey
     * yields null.
     */
    fun setRequestAttribute(value: TypeInfo?) {
        if (value != null) {
            attributes.put(net.jalvovia.request.typeInfoKey, value)
        } else {
            attributes.map.remove(net.jalvovia.request.typeInfoKey)
        }
    }

    fun takeFrom(builder: HttpRequestBuilder) {
        method = builder.method
        body = builder.body
        setRequestAttribute(builder.attributes.getOrNull(net.jalvovia.request.typeInfoKey))
        IliiL1LliI1i_2.illliIIl(url, builder.url)
        // runs the path setter again on the copied value
        url.pathSegments = url.pathSegments
        headers.mergeFrom(builder.headers)
        val other = builder.attributes
        // The keys are snapshotted with toList. Each key is cast to AttributeKey<Any> so its value
        // can be read and stored without knowing its type.
        for (key in other.map.keys.toList()) {
            @Suppress("UNCHECKED_CAST")
            val typedKey = key as AttributeKey<Any>
            attributes.put(typedKey, other.get(typedKey))
        }
    }
}
