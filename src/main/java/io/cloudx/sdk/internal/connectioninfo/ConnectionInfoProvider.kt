package io.cloudx.sdk.internal.connectioninfo

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import io.cloudx.sdk.internal.ApplicationContext
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ComponentLogger
import io.cloudx.sdk.internal.buildinfo.BuildInfoProvider

/**
 * Carries only the transport type. "No usable network" is shown by a null ConnectionInfo, not by a
 * value of this class.
 */
internal data class ConnectionInfo(
    val type: ConnectionType,
)

/**
 * Provider for checking current connection info.
 * Requires 'android.permission.ACCESS_NETWORK_STATE' in AndroidManifest.
 *
 * @param connectivityManager Connectivity manager.
 * @param telephonyManager Telephony manager.
 */
internal class ConnectionInfoProvider(
    private val connectivityManager: ConnectivityManager,
    private val telephonyManager: TelephonyManager?,
    private val hasTelephony: Boolean,
    private val buildInfo: BuildInfoProvider
) {
    companion object {
        private val logger = CXLogger.forComponent("ConnectionInfoProvider")

        /**
         * Built once, on first access, from the application context, so every caller shares the
         * same managers.
         */
        val instance: ConnectionInfoProvider by lazy { create(ApplicationContext(), BuildInfoProvider()) }

        fun create(
            context: Context,
            buildInfo: BuildInfoProvider = BuildInfoProvider()
        ): ConnectionInfoProvider {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // TelephonyManager is looked up only when the device reports the telephony feature. A
            // missing feature or a failed lookup leaves it null, and cellular networks are then
            // reported as MobileUnknown.
            val hasTelephony = context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
            val telephonyManager = if (hasTelephony) {
                try {
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                } catch (e: Exception) {
                    logger.w("Telephony feature present but service unavailable", e)
                    null
                }
            } else {
                null
            }

            return ConnectionInfoProvider(
                connectivityManager = connectivityManager,
                telephonyManager = telephonyManager,
                hasTelephony = hasTelephony,
                buildInfo = buildInfo
            )
        }
    }

    /**
     * Gets current connectivity status.
     * @return Returns [ConnectionInfo] if connected to the network with "INTERNET" capability, or null otherwise.
     */
    val connectionInfo: ConnectionInfo? get() {
        // Never throws. A missing network-state permission or any other failure is logged and
        // returns null, the same result as having no network.
        return try {
            modernConnectionInfo
        } catch (e: SecurityException) {
            // No permission to access network state
            logger.e("Missing permission to access network state", e)
            null
        } catch (e: Exception) {
            logger.e("Error getting connection info: ${e.javaClass.simpleName}", e)
            null
        }
    }

    /**
     * Robust Android API >= M (23) implementation
     */
    @get:SuppressLint("MissingPermission")
    @get:RequiresApi(Build.VERSION_CODES.M)
    private val modernConnectionInfo get(): ConnectionInfo? {
        // Returns null at the first failed check: no active network, no capabilities, or no
        // INTERNET capability.
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork == null) {
            logger.d("No active network")
            return null
        }

        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        if (networkCapabilities == null) {
            logger.d("No network capabilities for active network")
            return null
        }

        // Check if network has internet capability
        if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            logger.d("Network lacks internet capability")
            return null
        }

        // Check if network is validated (actually has working connectivity)
        // Note: Validation may not be complete immediately after connecting
        if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            // An unvalidated network still counts, so a captive portal or a just-joined network
            // gives a non-null result.
            logger.d("Network not yet validated (may be captive portal or initial connection)")
            // Continue anyway - we'll still return connection info
        }

        // Order settles overlaps: a network with both Wi-Fi and cellular transports is reported as
        // WIFI. Any transport not listed falls to Unknown.
        val connectionType = when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.Ethernet
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> mobileConnectionType
            else -> ConnectionType.Unknown
        }

        return ConnectionInfo(type = connectionType)
    }

    @get:SuppressLint("MissingPermission", "NewApi")
    private val mobileConnectionType: ConnectionType
        get() {
            // Check prerequisites:
            // - Telephony feature availability on the device
            // - TelephonyManager accessible
            if (!hasTelephony || telephonyManager == null) {
                return ConnectionType.MobileUnknown
            }

            // Any failure here degrades to MobileUnknown instead of failing the whole lookup.
            return try {
                // Below API 24 only getNetworkType is available, so the data-specific call is used
                // only from Nougat on.
                val networkType = if (buildInfo.isAtLeastNougat()) {
                    // Use data network type for more accurate detection (API 24+)
                    // This returns the actual data connection type, not just voice
                    telephonyManager.getDataNetworkType()
                } else {
                    // Fall back to deprecated method for API < 24
                    @Suppress("DEPRECATION")
                    telephonyManager.getNetworkType()
                }
                ConnectionType.fromNetworkType(networkType)
            } catch (e: SecurityException) {
                // Missing READ_PHONE_STATE permission
                logger.e("Missing permission for telephony data", e)
                ConnectionType.MobileUnknown
            } catch (e: Exception) {
                logger.e("Error getting mobile network type", e)
                ConnectionType.MobileUnknown
            }
        }

}
