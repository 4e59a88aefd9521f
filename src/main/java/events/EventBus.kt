/*
 * Launches work in one process-wide scope: post uses the default dispatcher, postOn a given
 * context, and nothing here ever cancels the scope.
 */
package events

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 应用级协程作用域：不随页面取消的后台任务（缓存写入、清理等）在这里启动。
 */
object EventBus : CoroutineScope {
    /**
     * SupervisorJob lets one job fail without cancelling its siblings or the scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    fun post(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

    fun postOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launch(context, block = block)
}
