package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import androidx.annotation.Keep
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment

/**
 * Adding a beneficiary (a domestic order template) or changing one; the list opens it with the
 * WidgetState that says which.
 */
class ManageBeneficiaryFragment : BaseFragment<Any>() {

    @Keep
    enum class WidgetState {
        UNKNOWN,
        ADD_NEW_BENEFICIARY,
        EDIT_BENEFICIARY
    }
}
