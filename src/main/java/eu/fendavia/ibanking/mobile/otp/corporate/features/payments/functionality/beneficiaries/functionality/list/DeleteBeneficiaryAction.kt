/*
 * Deletes one beneficiary template when invoked: it clears deleteTemplateViewModel's previous
 * state and then sends the delete request, and the fragment's observer reloads the list when that
 * succeeds.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DeleteUserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate

/**
 * A () -> Unit action that deletes the template by its userOrderTemplateId (the list's templates carry no predefinedCreditorId).
 */
class DeleteBeneficiaryAction(
    private val fragment: BeneficiariesListFragment,
    private val template: UserOrderTemplate
) : () -> Unit {
    override fun invoke() {
        fragment.deleteTemplateViewModel.resetState()
        fragment.deleteTemplateViewModel.deleteUserOrderTemplate(
            request = DeleteUserOrderTemplate(
                userOrderTemplateID = template.userOrderTemplateId ?: -1
            )
        )
    }
}
