/*
 * Registers WidgetStateViewModel with Koin so the support fragments can resolve it as a view
 * model.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.support.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import support.ui.WidgetStateViewModel

fun getSupportModule() = module {
    viewModel { WidgetStateViewModel() }
}
