/*
 * Asks ConnectivityManager about the active network and reads its NetworkCapabilities.
 * getNetworkState turns the transport into WIFI, CELLULAR or NONE. isOnline reports whether the
 * network is both validated and internet-capable. A null context, a missing service, no active
 * network, missing capabilities or any exception all give NONE or false.
 */
package netmonitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.belrovio.http.network.enums.NetworkState

object NetworkUtils {

    fun getNetworkState(activityContext: Context?): NetworkState {
        return try {
            val connectivityManager = activityContext?.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as? ConnectivityManager

            val activeNetwork = connectivityManager?.run {
                activeNetwork?.run {
                    connectivityManager.getNetworkCapabilities(this)?.run {
                        // Wi-Fi is tested first, so a network with both Wi-Fi and cellular
                        // transports reports WIFI. Other transports, such as Ethernet, give NONE.
                        when {
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                                NetworkState.WIFI
                            }
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                                NetworkState.CELLULAR
                            }
                            else -> {
                                NetworkState.NONE
                            }
                        }

                    } ?: NetworkState.NONE
                }
            }
            // Reached with null when the context or connectivity manager is null.
            activeNetwork ?: NetworkState.NONE
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkState.NONE
        }
    }

    fun isOnline(context: Context): Boolean {
        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val isOnline = connectivityManager?.run {
                activeNetwork?.run {
                    getNetworkCapabilities(this)?.run {
                        when {
                            // INTERNET alone only means the network should reach the internet.
                            // VALIDATED means the system confirmed it does, so both are required.
                            hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                                    hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> {
                                true
                            }
                            else -> {
                                false
                            }
                        }

                    } ?: false
                }
            } ?: false
            isOnline
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
