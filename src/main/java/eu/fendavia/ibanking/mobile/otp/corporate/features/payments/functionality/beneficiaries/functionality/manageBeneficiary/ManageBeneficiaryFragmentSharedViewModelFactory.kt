package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner

class ManageBeneficiaryFragmentSharedViewModelFactory(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    override operator fun invoke(): ViewModelOwner {
        // The activity's store makes the view model shared by all of its fragments. Throws if the
        // fragment is detached.
        return ViewModelOwner(fragment.requireActivity().viewModelStore, fragment.requireActivity())
    }
}
