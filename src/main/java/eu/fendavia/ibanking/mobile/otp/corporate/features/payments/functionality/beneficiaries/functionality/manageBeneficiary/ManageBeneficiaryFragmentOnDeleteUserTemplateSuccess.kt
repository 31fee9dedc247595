/*
 * Each invocation only forwards to finishAndRefresh on the ManageBeneficiaryFragment given at
 * construction, then returns Unit.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import utils.finishAndRefresh
import kotlin.jvm.functions.Function0

internal class ManageBeneficiaryFragmentOnDeleteUserTemplateSuccess(
    private val fragment: ManageBeneficiaryFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.finishAndRefresh()
    }
}
