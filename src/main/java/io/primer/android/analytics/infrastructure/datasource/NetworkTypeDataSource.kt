/*
 * Streams the current network type by bridging ConnectivityProvider callbacks into a StateFlow.
 * Each state change becomes NetworkTypeProperties, with NONE when not connected, and is stored in
 * sharedFlow. execute registers the listener when a collection starts and removes it when that
 * collection ends, and it filters out the initial null.
 */
package io.primer.android.analytics.infrastructure.datasource

import android.content.Context
import io.primer.android.analytics.data.models.NetworkType
import io.primer.android.analytics.data.models.NetworkTypeProperties
import io.primer.android.analytics.infrastructure.datasource.connectivity.ConnectivityProvider
import io.primer.android.analytics.infrastructure.datasource.connectivity.ConnectivityProvider.ConnectivityStateListener
import io.primer.android.analytics.infrastructure.datasource.connectivity.ConnectivityProvider.NetworkState
import io.primer.android.analytics.infrastructure.datasource.connectivity.ConnectivityProvider.NetworkState.ConnectedState
import io.primer.android.data.base.datasource.BaseFlowDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class NetworkTypeDataSource(private val context: Context) : BaseFlowDataSource<NetworkTypeProperties, Unit> {
    /**
     * Starts as null so that collectors wait for the first real state; as a StateFlow it keeps
     * only the latest value and skips values equal to the current one.
     */
    internal val sharedFlow = MutableStateFlow<NetworkTypeProperties?>(null)

    /**
     * Created lazily once, so addListener and removeListener pass the same object.
     */
    private val listener by lazy {
        object : ConnectivityStateListener {
            override fun onStateChange(state: NetworkState) {
                try {
                    if (state is ConnectedState) {
                        // tryEmit on a MutableStateFlow always succeeds and sets the value without
                        // suspending.
                        sharedFlow.tryEmit(
                            NetworkTypeProperties(state.networkType)
                        )
                    } else {
                        sharedFlow.tryEmit(
                            NetworkTypeProperties(NetworkType.NONE)
                        )
                    }
                } catch (e: Exception) {
                    // Do nothing. Gracefully ignore the error
                }
            }
        }
    }

    private val connectivityProvider: ConnectivityProvider by lazy {
        ConnectivityProvider.createProvider(context)
    }

    /**
     * Each collector runs its own addListener and removeListener, and all collectors share one
     * listener and one sharedFlow.
     */
    override fun execute(input: Unit): Flow<NetworkTypeProperties> =
        with(sharedFlow) {
            asStateFlow()
                .onStart { addListener() }
                .onCompletion { removeListener() }
                .filterNotNull()
        }

    private fun addListener() = connectivityProvider.addListener(listener)

    private fun removeListener() = connectivityProvider.removeListener(listener)
}
