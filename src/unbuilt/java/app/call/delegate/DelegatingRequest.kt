/*
 * Wraps an HttpRequest and forwards its coroutine context, attributes, method, URL and headers to
 * it.
 */
package app.call.delegate

import app.http.attributes.RequestAttributes
import app.http.call.BannerWrapper
import app.http.headers.ClickAction2
import app.http.headers.HttpMethod
import app.http.headers.ParameterSetSource
import kotlin.coroutines.CoroutineContext
import net.jalvovia.request.HttpRequest

class DelegatingRequest private constructor(
    private val origin: HttpRequest
) : HttpRequest {

    /**
     * Both public constructors drop call and keep only origin, so the wrapper's behaviour never
     * depends on call.
     */
    constructor(
        call: BottomBarLambda,
        origin: HttpRequest
    ) : this(origin)

    constructor(
        call: BannerWrapper,
        origin: HttpRequest
    ) : this(origin)

    /**
     * Each getter reads origin on every access instead of copying values at construction.
     */
    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext

    override val attributes: RequestAttributes
        get() = origin.attributes

    override val method: HttpMethod
        get() = origin.method

    override val url: ClickAction2
        get() = origin.url

    override val headers: ParameterSetSource
        get() = origin.headers
}
