package com.raltalor.capturmicromobility.analytics

import com.raltalor.capturmicromobility.models.api.request.CapturEventRequest
import com.raltalor.capturmicromobility.models.api.request.CapturEventType
import com.raltalor.capturmicromobility.models.api.request.CapturEventsRequest
import com.raltalor.capturmicromobility.models.api.request.LogOptions
import com.raltalor.capturmicromobility.network.module.CapturNetwork
import com.raltalor.capturmicromobility.storage.CapturStorage
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Records the SDK's analytics events in memory and sends them to the server on uploadEventAnalytics.
 */
class CapturAnalytics private constructor() {

    companion object {
        /**
         * Single shared instance, since the constructor is private.
         */
        val shared = CapturAnalytics()
    }

    private val events = mutableListOf<CapturEventRequest>()

    /**
     * Every option is recorded until the server has said otherwise through fetchLogOptions.
     */
    @Volatile
    private var logOptions: Set<LogOptions> = LogOptions.values().toSet()

    /**
     * Gives the device a random id the first time; later calls keep the stored one.
     */
    fun setDeviceId() {
        if (CapturStorage.getDeviceId() == null) {
            CapturStorage.storeDeviceId(UUID.randomUUID().toString())
        }
    }

    /**
     * Records the event under the current event group, unless its option is not recorded.
     */
    fun logEvent(message: String, type: CapturEventType, option: LogOptions, data: Map<String, String>) {
        if (option !in logOptions) return
        val event = CapturEventRequest(message, type, option, data, CapturStorage.getEventGroupId(), CapturStorage.getDeviceId())
        synchronized(events) { events.add(event) }
    }

    /**
     * Sends the events recorded so far. Returns at once; the sent events are dropped only after the server has
     * accepted them, so a failed upload is retried with the next call.
     */
    fun uploadEventAnalytics() {
        val pending = synchronized(events) { events.toList() }
        if (pending.isEmpty()) return
        CoroutineScope(Dispatchers.IO).launch {
            CapturNetwork.uploadEvents(CapturEventsRequest(pending)) { _, error ->
                if (error == null) {
                    val sent = pending.toSet()
                    synchronized(events) { events.removeAll(sent) }
                }
            }
        }
    }

    /**
     * Takes from the server which options are recorded. Returns at once; on failure the options stay as they are.
     */
    fun fetchLogOptions() {
        CoroutineScope(Dispatchers.IO).launch {
            CapturNetwork.getLogOptions { response, _ ->
                response?.data?.logOptions?.let { names ->
                    logOptions = LogOptions.values().filter { it.name in names }.toSet()
                }
            }
        }
    }
}
