/*
 * Koin module that supplies MainViewModel, created with no arguments, to view model injection.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.html.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.state.MainViewModel

fun getUpdateAppModule() = module {
    viewModel { MainViewModel() }
}
