/*
 * Builds a Koin module that registers three view models for the internal transfer screens. The
 * landing view model is created with no arguments. The debit and credit asset view models each
 * take two constructor arguments, which get() resolves from the Koin graph whenever one of them is
 * created.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.di

import app.internaltransfer.InternalTransferLandingViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.vm.AuthorizedActiveCreditAssetsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.vm.GetAuthorizedActiveDebitAssetsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun getInternalTransferModule() : Module {
    return module {
        viewModel { InternalTransferLandingViewModel() }

        // Each get() is resolved by type when the view model is created, so every dependency must
        // already be declared in some loaded module or creation fails at runtime.
        viewModel { GetAuthorizedActiveDebitAssetsViewModel(get(), get()) }

        viewModel { AuthorizedActiveCreditAssetsViewModel(get(), get()) }
    }
}
