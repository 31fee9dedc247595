/*
 * Handles the continue tap on the order landing form. It first adjusts which fields get validated
 * and hides the keyboard. It then does one of four things: starts a bank-detail lookup, navigates
 * to the statistics step with a built order, marks the IBAN as invalid, or scrolls to the first
 * invalid field.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import android.view.View
import navigation.FragmentNavigation
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideKeyboard
import app.tallavan.landing.ActionToQuariTiaOrderStatistics
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.data.EditOrder

internal class ContinueButtonClickAction(
    private val fragment: QuariTiaOrderLandingFragment,
) : Function1<View, Unit> {

    override fun invoke(clickedView: View) {
        with(fragment.binding) {
            // The middleman bank SWIFT field is validated only when it has text. Removing it when
            // blank keeps an empty optional field from failing validateFields, so this step must
            // run before that call.
            if (landingBeneficiaryMiddlemanBankSwiftEditText.text.isNotBlank())
                fragment.validatableFields += landingBeneficiaryMiddlemanBankSwiftEditText
            else
                fragment.validatableFields -= landingBeneficiaryMiddlemanBankSwiftEditText

            fragment.hasLoadedTemplate = true
            root.hideKeyboard()

            if (fragment.validateFields()) {
                // Example: "RS" followed by 20 more characters (length 22) starts the lookup. A
                // 22-character value with another prefix builds an order and navigates. An
                // 8-character value sets the invalid IBAN error. A length above 10 also keeps
                // substring(0, 2) in range.
                if (landingBeneficiaryIbanEditText.text.length > 10) { // Checking if is valid IBAN
                    if (landingBeneficiaryIbanEditText.text.substring(0, 2) == "RS") {
                        fragment.viewModel.getBankDetailByIBAN(landingBeneficiaryIbanEditText.text)
                    } else if (fragment.arguments?.getParcelable<EditOrder>("editOrder") != null) {
                        FragmentNavigation.navigateFromView(fragment)
                            .navigate(
                                ActionToQuariTiaOrderStatistics(
                                    fragment.buildOrder(
                                        true
                                    )
                                )
                            )
                    } else {
                        FragmentNavigation.navigateFromView(fragment)
                            .navigate(
                                ActionToQuariTiaOrderStatistics(
                                    fragment.buildOrder(
                                        false
                                    )
                                )
                            )
                    }
                } else {
                    landingBeneficiaryIbanEditText.setError(
                        fragment.languageApi.getString(
                            "QuariTia.Landing",
                            "invalidIBAN"
                        )
                    )
                }
            } else {
                // Only the first invalid field is handled
                for (input in fragment.validatableFields) {
                    if (!input.isValid()) {
                        // Scrolls to the field's top offset after a 300 ms delay. The cast
                        // requires every validatable field to be a View.
                        scrollView.postDelayed({ scrollView.smoothScrollTo(0, (input as View).top) }, 300)
                        break
                    }
                }
            }
        }
    }
}
