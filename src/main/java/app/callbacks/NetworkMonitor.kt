/*
 * Tracks whether any network with internet capability that has been validated is currently
 * available, and reports that as a boolean. Registering a NetworkCallback during construction
 * keeps a set of matching networks, and each gain or loss recomputes whether the set is non-empty.
 * The result goes to notifyNetworkState, which hands NotifyAction to runOnMain.
 */
package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import java.util.LinkedHashSet

class NetworkMonitor(private val context: Context) {

    @JvmField
    val listeners: LinkedHashSet<(Boolean) -> Unit> = LinkedHashSet()

    private val handler: Handler = Handler(context.mainLooper)

    init {
        // runCatching swallows any registration failure, so construction still succeeds.
        runCatching { registerCallback() }
    }

    private lateinit var callback: NetworkCallback

    private fun registerCallback() {
        callback = object : NetworkCallback() {

            // Several networks can match at once, so losing one must not report offline. For
            // example, with A and B available, losing A leaves {B} and still reports true.
            private val networks: MutableSet<Network> = mutableSetOf()

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                networks.add(network)
                notifyNetworkState(this@NetworkMonitor, networks.isNotEmpty())
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                networks.remove(network)
                notifyNetworkState(this@NetworkMonitor, networks.isNotEmpty())
            }
        }

        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .apply { addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
            .build()
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        connectivityManager.registerNetworkCallback(networkRequest, callback)
    }

    private fun runOnMain(action: () -> Unit) {
        // The action runs inline on the main looper, or is otherwise posted to the main-looper
        // handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            handler.post { action() }
        }
    }

    companion object {

        @JvmStatic
        fun notifyNetworkState(networkMonitor: NetworkMonitor, state: Boolean) {
            networkMonitor.runOnMain(NotifyAction(networkMonitor, state))
        }
    }
}
