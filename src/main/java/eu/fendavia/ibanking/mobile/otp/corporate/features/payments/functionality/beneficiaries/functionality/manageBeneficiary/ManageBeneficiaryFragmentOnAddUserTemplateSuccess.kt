/*
 * Zero-argument callback that, each time it is invoked, calls finishAndRefresh on the held
 * ManageBeneficiaryFragment and does nothing else.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import utils.finishAndRefresh
import kotlin.jvm.functions.Function0

internal class ManageBeneficiaryFragmentOnAddUserTemplateSuccess(
    private val fragment: ManageBeneficiaryFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.finishAndRefresh()
    }
}
