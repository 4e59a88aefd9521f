/*
 * Presents a client call and its request data as a ButtonClickLambda. Method, url, headers and
 * attributes come from the data at construction, while the coroutine context is taken from the
 * call.
 */
package net.jalvovia.request

import app.http.headers.Headers
import app.http.headers.HttpMethod
import app.http.headers.ParameterSetSource
import app.http.headers.Url
import client.HttpClientCall
import data.store.Attributes
import kotlin.coroutines.CoroutineContext

internal class HttpRequestImpl(val call: HttpClientCall, data: HttpRequestData) : ButtonClickLambda {

    override val method: HttpMethod = data.method

    override val url: Url = data.url

    override val headers: ParameterSetSource
        get() = requestHeaders

    override val attributes: Attributes = data.attributes

    private val requestHeaders: Headers =
        data.headers

    /**
     * A getter, so every access reads the call's current context instead of a stored copy.
     */
    override val coroutineContext: CoroutineContext
        get() = call.coroutineContext
}
