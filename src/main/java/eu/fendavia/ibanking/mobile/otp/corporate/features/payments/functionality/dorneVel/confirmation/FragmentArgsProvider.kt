/*
 * Returns the fragment's argument Bundle when invoked, and throws IllegalStateException instead of
 * returning null when no arguments were set.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
