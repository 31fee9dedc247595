/*
 * Loads the company's accounts without a login session, using a key derived from the device's
 * token serial number and the company identity number from SessionHolder. Nothing is requested
 * when the fragment has no context or the SDK returns no serial.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications

import android.util.Base64
import com.seldedex.vasco.VascoSDK
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import session.SessionHolder

// invokeGetIPSAccounts implementation in ProfileNotificationsFragment
internal suspend fun getIpsAccounts(fragment: ProfileNotificationsFragment) {
    val context = fragment.context ?: return

    val token = VascoSDK.getTokenSerialNumber(context)

    if (token != null) {
        // SHA-256 of the serial, Base64-encoded; the raw serial is used if hashing fails
        val authenticationKey = try {
            val md = MessageDigest.getInstance("SHA-256")
            md.update(token.toByteArray(Charsets.UTF_8))
            // Base64.DEFAULT ends its output with a newline, which the trim() below removes. The
            // 32-byte SHA-256 digest becomes 44 characters.
            Base64.encodeToString(md.digest(), Base64.DEFAULT)
        } catch (e: NoSuchAlgorithmException) {
            token
        } catch (e: UnsupportedEncodingException) {
            token
        }

        // The company identity number is passed through unchanged, even when it is null.
        fragment.evneTorViewModel.loadAccountsUnauthorized(
            SessionHolder.legalEntityResult?.legalEntity?.companyIdentityNumber,
            authenticationKey.trim()
        )
    }
}
