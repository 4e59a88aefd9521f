/*
 * Suspends a caller until the given BillingClient reports ready, starting a connection only when
 * it is not ready, and uses one shared mutex so concurrent callers wait in turn.
 */
package app.billing.play

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** BillingClient 连接辅助：等待连接就绪。*/
internal object BillingClientUtils {
    // 串行化连接等待
    val connectionMutex = Mutex()

    /** 确保 BillingClient 已连接。*/
    suspend fun awaitConnection(client: BillingClient) {
        connectionMutex.withLock {
            if (client.isReady()) return
            suspendCancellableCoroutine { cont ->
                client.startConnection(BillingSetupListener(cont))
            }
        }
    }
}
