package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Provider for the NavArgs bundle.
 * Returns the fragment's navigation arguments and throws if they are missing.
 */
private class NavArgsBundleProvider(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val args = fragment.arguments

        // Fails fast, with the fragment named in the message, so callers never get a null bundle.
        if (args == null) throw IllegalStateException("Fragment " + fragment + " has null arguments")

        return args
    }
}
