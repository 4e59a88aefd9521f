package pelnoRia

import basecontinuation.SuspendLambda
import com.melnelia.mandalacolor.bean.InitBean
import continuationholder.Continuation2
import coroutineresult.IllegalApiStateException
import coroutinesupport.Delays
import app.debug.DebugLog
import flows.BooleanState
import intrinsics.CoroutineSingletons
import networkdns.NetworkDnsConfig
import app.api.repo.ApiResult
import splashapi.ColorRepository
import app.api.repo.Failed
import app.api.repo.Success

/**
 * State machine for the startup init request. Label 0 starts the fetch, label 1 resumes with its
 * result, and label 2 resumes after the retry delay.
 */
class StartupInitCoroutine(
    splashViewModel: SplashViewModel,
    continuation: Continuation2<Any?>?
) : SuspendLambda(1, continuation), Function1<Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    val owner: SplashViewModel = splashViewModel

    override fun create(continuation: Continuation2<Any?>?): Continuation2<Any?> {
        return StartupInitCoroutine(owner, continuation)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation2<Any?>?) as StartupInitCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val suspendedRetryRequest = CoroutineSingletons.COROUTINE_SUSPENDED
        var apiResultObject = obj
        val viewModel = owner
        // label records where to resume. Any other value means the coroutine was resumed before it
        // was started.
        when (label) {
            0 -> {
                com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj)
                val repository = ColorRepository.INSTANCE
                label = 1
                // label is set before the call so that a suspended fetch resumes in branch 1 with
                // the ApiResult as obj.
                apiResultObject = repository.fetchInitBean(this)
                if (apiResultObject === suspendedRetryRequest) {
                    return suspendedRetryRequest
                }
            }
            1 -> com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj)
            2 -> {
                com.facebook.appevents.iLIIIIilI1ilI.ILILilI1l1ll(obj)
                viewModel.scheduleRetry()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // An immediate fetch result and a resumed branch 1 both reach this line with the
        // ApiResult.
        val apiResult = apiResultObject as ApiResult
        if (apiResult is Success) {
            // The same timestamp is written to the view model and to DebugLog.startTime.
            val timestamp = System.currentTimeMillis()
            viewModel.backgroundTimestamp = timestamp
            val startTime: BooleanState = DebugLog.startTime
            startTime.setValue(null, timestamp)
            val initBean = apiResult.data as InitBean
            val mode = NetworkDnsConfig.mode
            NetworkDnsConfig.config(initBean.config)
        } else {
            // Any result other than Success or Failed is treated as an invalid state.
            if (apiResult !is Failed) {
                throw IllegalApiStateException(0)
            }
            // Wait a little before retrying the failed init request
            label = 2
            // If the 500 ms delay suspends, branch 2 calls scheduleRetry on resume. If it does not
            // suspend, the retry is scheduled just below.
            if (Delays.delay(500L, this) === suspendedRetryRequest) {
                return suspendedRetryRequest
            }
            viewModel.scheduleRetry()
        }
        return Unit
    }
}
