package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import com.seldedex.vasco.VascoSDK
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

// Joins the current UTC time, the token serial number and the given user agent with '|'
suspend fun PinLoginFragment.buildUserAgent(userAgent: String): String{
    // Day-first date with 24-hour time and seconds, formatted in UTC.
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
    // If formatting throws, ts stays null and the result begins with "null|".
    var ts: String? = null
    try {
        val timeZone = TimeZone.getTimeZone("UTC")
        sdf.timeZone = timeZone
        val now = Calendar.getInstance(timeZone).time
        ts = sdf.format(now)
    } catch (_: Exception){}

    val tokenSerialNumber = VascoSDK.getTokenSerialNumber(requireContext())
    return "$ts|$tokenSerialNumber|$userAgent"
}
