package internaltransfer

import android.os.Bundle
import androidx.navigation.NavArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.InternalTransferOrder

/**
 * The internal transfer success screen's arguments, under the keys that
 * InternalTransferConfirmationToSuccessAction writes: the order and the two flow flags
 * ("isDeleteSavingsFlow", "hasPayToCreditAccountFlow", false when absent).
 */
data class InternalTransferSuccessFragmentArgs(
    val order: InternalTransferOrder,
    val isDeleteSavings: Boolean = false,
    val isSavingGoal: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InternalTransferSuccessFragmentArgs {
            bundle.setClassLoader(InternalTransferSuccessFragmentArgs::class.java.classLoader)
            val order = bundle.getParcelable<InternalTransferOrder>("order")
                ?: throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            return InternalTransferSuccessFragmentArgs(
                order,
                bundle.getBoolean("isDeleteSavingsFlow", false),
                bundle.getBoolean("hasPayToCreditAccountFlow", false),
            )
        }
    }
}
