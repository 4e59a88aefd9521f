/*
 * Wraps an existing HttpResponse and forwards its version, request, receive and parse states and
 * headers to it, but serves the supplied content as the body. The call is taken from the
 * constructor rather than from origin.
 */
package app.call.delegate

import app.http.headers.CategoryDataSource
import app.http.headers.HttpProtocolVersion
import app.http.headers.ParameterSetSource
import app.http.response.HttpResponse
import app.http.time.ButtonClickLambda
import io.ktor.utils.io.IliiL1LliI1i_2
import io.ktor.utils.io.ilLLiIilIIl_2
import kotlin.coroutines.CoroutineContext

class DelegatingCall(
    override val call: BottomBarLambda,
    @JvmField val content: ilLLiIilIIl_2,
    @JvmField val origin: HttpResponse
) : HttpResponse() {

    /**
     * Read once at construction, unlike the other members, which read origin on every access.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext

    override val version: HttpProtocolVersion
        get() = origin.version

    override val request: CategoryDataSource
        get() = origin.request

    override val receiveState: ButtonClickLambda
        get() = origin.receiveState

    override val parseState: ButtonClickLambda
        get() = origin.parseState

    override val headers: ParameterSetSource
        get() = origin.headers

    /**
     * The only response member not taken from origin.
     */
    override val body: IliiL1LliI1i_2
        get() = content
}
