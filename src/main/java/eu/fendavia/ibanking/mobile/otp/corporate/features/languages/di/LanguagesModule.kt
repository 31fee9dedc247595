/*
 * Registers LanguagesViewModel with Koin, passing the app version name read from the Android
 * context and resolving the repositories, language preferences and resources SDK from other
 * definitions.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.languages.di

import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.LanguagesViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.ui.style.StyleUtils

fun getLanguagesModule() = module {
    viewModel {
        LanguagesViewModel(
            StyleUtils.getAppVersionName(androidContext()),
            retailLoginRepository = get(),
            portalRepository = get(),
            languagePreferences = get(),
            resourcesSdk = get(),
        )
    }
}
