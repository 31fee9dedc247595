/*
 * A no-argument callback that deletes one template through the fragment's delete view model, so it
 * can be passed wherever a () -> Unit is expected.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.DeleteUserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate

internal class DeleteBeneficiaryAction(private val fragment: TemplatesListFragment, private val template: UserOrderTemplate) : Function0<Unit> {
    override fun invoke() {
        fragment.deleteTemplateViewModel.apply {
            // Loading is posted first, then the template is identified to the delete request only
            // by its predefinedCreditorId.
            postLoading()
            deleteUserOrderTemplate(
                DeleteUserOrderTemplate(
                    template.predefinedCreditorId
                )
            )
        }
    }
}
