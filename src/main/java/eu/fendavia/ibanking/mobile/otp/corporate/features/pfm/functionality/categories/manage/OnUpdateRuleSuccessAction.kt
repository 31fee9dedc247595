/*
 * Closes the manage-category screen by navigating back once the success dialog's action runs.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.manage

import navigation.navigateBack

internal class OnUpdateRuleSuccessAction(private val fragment: ManageCategoryFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateBack()
    }
}
