/*
 * Reports whether the device has a validated internet connection, both as a one-off check and as a
 * stream. The flow registers a network callback for networks with internet and validated
 * capabilities, then sends the current state straight away. After that it sends Available whenever
 * a matching network appears, and Unavailable only when the last tracked network is lost. The
 * callback is unregistered when collection of the flow stops, so each collector registers and
 * releases its own callback.
 */
package com.selnebex.cpv.redesigned.data.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.selnebex.cpv.redesigned.core.extensions.isAvailable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow

@Singleton
class ConnectionStateManager @Inject constructor(
    @ApplicationContext context: Context,
) {

    /**
     * Obtained once from the application context and shared by the flow and the one-off check.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val connectionState: Flow<ConnectionState> = callbackFlow {
        val callback = createCallback { state ->
            trySend(state)
        }
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
        // Sent after registering, so a collector gets a first value even if no callback fires; the
        // callback can also send, so consecutive equal states are possible.
        trySend(checkConnectionState())

        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }

    val hasConnection: Boolean
        get() = checkConnectionState().isAvailable()

    private fun createCallback(callback: (ConnectionState) -> Unit) =
        object : ConnectivityManager.NetworkCallback() {

            // Holds every matching network that is currently up, so losing one of two networks
            // (say Wi-Fi while mobile data stays) does not report Unavailable.
            private val networks = mutableSetOf<Network>()

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                networks.add(network)
                callback(ConnectionState.Available)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                networks.remove(network)
                // Losing a network that was never added leaves the set unchanged, and Unavailable
                // is sent only if the set is already empty.
                if (networks.isEmpty()) callback(ConnectionState.Unavailable)
            }
        }

    private fun checkConnectionState(): ConnectionState {
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        // With no active network the capabilities are null, which yields Unavailable.
        val isConnected = networkCapabilities != null
                && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        return if (isConnected) ConnectionState.Available
        else ConnectionState.Unavailable
    }
}
