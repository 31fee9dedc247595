/*
 * Returns the fragment's arguments Bundle on demand and fails fast when none were set.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import android.os.Bundle
import androidx.fragment.app.Fragment

private class NavArgsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val result = fragment.arguments

        // Throws IllegalStateException naming the fragment instead of returning null, so callers
        // always receive a non-null Bundle.
        return result ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")

    }

}
