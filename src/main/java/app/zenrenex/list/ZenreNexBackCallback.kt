package app.zenrenex.list

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.functionallity.ZenreNexFragment

/** Back on the ZenreNex screen leaves it, as its back button does. */
class ZenreNexBackCallback(private val fragment: ZenreNexFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.findNavController().navigateUp()
    }
}
