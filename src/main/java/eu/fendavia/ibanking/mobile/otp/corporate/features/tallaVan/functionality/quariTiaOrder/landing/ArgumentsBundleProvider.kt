/*
 * Returns the fragment's arguments bundle when invoked, and throws IllegalStateException instead
 * of returning null if the fragment has no arguments.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsBundleProvider(val fragment: Fragment) :
        Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException(
                "Fragment " + fragment + " has null arguments"
        )
    }
}
