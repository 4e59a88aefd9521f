package com.moloco.sdk.internal.services.analytics

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventLimit
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

/**
 * Sends the event with a limit.
 *
 * @property services The services required to send the event.
 * @property timeoutMillis The timeout in milliseconds.
 * @property limit The limit of the event.
 */
internal class SendEventWithLimit(
    private val services: AnalyticsContext,
    private val timeoutMillis: Long,
    private val limit: Long
) {
    /**
     * The cast below throws ClassCastException unless persistentTransport is a
     * PersistentTransport.
     */
    suspend fun send() {

        // Limited events use the session's limitedEventInstanceId with an EventLimit config, kept
        // apart from default events.
        val event = services.assembler.createEvent(
            timeoutMillis,
            eventConfig = EventLimit(limit),
            instanceId = services.sessionManager.session.limitedEventInstanceId
        )

        (services.persistentTransport as PersistentTransport).send(event)
    }
}
