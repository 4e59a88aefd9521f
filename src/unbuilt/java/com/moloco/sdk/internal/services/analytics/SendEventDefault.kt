package com.moloco.sdk.internal.services.analytics

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.DefaultEventConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

/**
 * Sends the event with a default configuration.
 *
 * @property services The services required to send the event.
 * @property timeoutMillis The timeout in milliseconds.
 */
internal class SendEventDefault(
    private val services: AnalyticsContext,
    private val timeoutMillis: Long,
) {
    /**
     * The cast below throws ClassCastException unless persistentTransport is a
     * PersistentTransport.
     */
    suspend fun send() {

        // Default events use the session's defaultEventInstanceId, separate from the limited
        // event's instance id.
        val event = services.assembler.createEvent(
            timeoutMillis,
            eventConfig = DefaultEventConfig,
            instanceId = services.sessionManager.session.defaultEventInstanceId
        )

        (services.persistentTransport as PersistentTransport).send(event)
    }
}
