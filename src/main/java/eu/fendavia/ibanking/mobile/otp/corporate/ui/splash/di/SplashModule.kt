/*
 * Declares the Koin module that builds SplashViewModel. It passes the app's major version, read by
 * StyleUtils from the Android context, followed by six more dependencies that Koin resolves with
 * get().
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.splash.di

import app.ui.style.StyleUtils
import eu.fendavia.ibanking.mobile.otp.corporate.ui.splash.SplashViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getSplashModule() = module {
    viewModel {
        SplashViewModel(
            StyleUtils.getMajorVersion(androidContext()),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
