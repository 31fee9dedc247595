package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DeleteUserOrderTemplate

class DeleteBeneficiaryAction(
    private val fragment: ManageBeneficiaryFragment,
) : () -> Unit {
    /**
     * Does nothing when no template is loaded. Otherwise the template is deleted by its
     * userOrderTemplateId (the list's templates carry no predefinedCreditorId).
     */
    override fun invoke() {
        fragment.viewModel.template?.userOrderTemplateId?.let {
            fragment.deleteViewModel.value.deleteUserOrderTemplate(
                DeleteUserOrderTemplate(it)
            )
        }
    }
}
