/*
 * Supplies the fragment's arguments bundle on demand and fails fast when none were set.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsBundle(
    private val thisNavArgs: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle {
        val navArgs = thisNavArgs.arguments
        if (navArgs != null) {
            return navArgs
        }
        // Reached only when arguments are null, so a fragment created without arguments fails here
        // and not later on a null bundle.
        throw IllegalStateException("Fragment $thisNavArgs has null arguments")
    }
}
