package network

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The device's IPv4 address on its active network (the first interface that is up and not the
 * loopback), sent with the legal entity selection; null when the device has none.
 */
fun Context.getIpAddress(): String? =
    NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .filter { it.isUp && !it.isLoopback }
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet4Address }
        ?.hostAddress
