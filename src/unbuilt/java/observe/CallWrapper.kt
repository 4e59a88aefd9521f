/*
 * Wraps a BottomButtonLambda as an ImageBoxLambda. The wrapper forwards the parameter source, ad
 * wrapper and content length unchanged. It picks a source channel once, at construction, from the
 * delegate's runtime type; any other type throws.
 */
package observe

import CoroutineResult.IllegalApiStateException
import app.http.headers.AdWrapper
import app.http.headers.ParameterSetSource
import coroutine.jobs.JobContext
import io.ktor.utils.io.I11iLlLIiIi1l_2
import io.ktor.utils.io.IliiL1LliI1i_2
import outgoing.BottomButtonLambda
import outgoing.ButtonClickLambda
import outgoing.ImageBoxLambda

class CallWrapper(
    val delegate: BottomButtonLambda,
    val callContext: JobContext,
    val listener: callbacks.AnimatedContent
) : ImageBoxLambda() {

    // Source channel picked by the kind of the wrapped content
    val channel: IliiL1LliI1i_2 = when (delegate) {
        is ButtonClickLambda -> StreamCloser.StreamUtils.fromBytes(delegate.bytes())
        is app.content.ImageBoxLambda -> I11iLlLIiIi1l_2.i1iL1ILlll1lL.value as IliiL1LliI1i_2
        is ImageBoxLambda -> delegate.openChannel()
        else -> throw IllegalApiStateException(0)
    }

    override fun parameterSource(): ParameterSetSource {
        return delegate.parameterSource()
    }

    override fun adWrapper(): AdWrapper {
        return delegate.adWrapper()
    }

    override fun contentLength(): Long? {
        return delegate.contentLength()
    }

    /**
     * Every call wraps the channel chosen at construction rather than opening a new one on the
     * delegate. The call context, the delegate's length and the listener are attached to it.
     */
    override fun openChannel(): IliiL1LliI1i_2 {
        return app.content.ButtonClickLambda.withListener(
            channel,
            callContext,
            delegate.contentLength(),
            listener
        )
    }
}
