/*
 * Builds a Koin module that declares the two CAS view models; JalbeTecViewModel's payment order
 * and accounts repositories are resolved by get() from other Koin definitions.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.di

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.JalbeTecViewModel
import app.cas.payment.DordaLorLandingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getDordaLorModule() = module {
    viewModel {
        DordaLorLandingViewModel()
    }
    viewModel {
        JalbeTecViewModel(
            paymentOrderRepository = get(),
            accountsRepository = get()
        )
    }
}
