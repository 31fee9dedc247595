/*
 * Registers a Koin module whose viewModel factory builds a new AuthorizedDebitAccountViewModel
 * with no arguments.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.di

import accounts.debit.AuthorizedDebitAccountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getPaymentOrderModule() = module {

    viewModel {
        AuthorizedDebitAccountViewModel()
    }

}
