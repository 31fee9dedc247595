/*
 * Builds a Koin module with two login view models and one shared AuthMethodProvider built from the
 * Android context. Each get() is resolved by its constructor parameter's type, so a missing
 * definition fails only when that view model is first requested.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.di

import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin.PinLoginViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.username.UsernameLoginViewModel
import auth.AuthMethodProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getLoginModule() = module {

    viewModel {
        UsernameLoginViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        PinLoginViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The way the user signs in, kept on the device.
    single { AuthMethodProvider(androidContext()) }

}
