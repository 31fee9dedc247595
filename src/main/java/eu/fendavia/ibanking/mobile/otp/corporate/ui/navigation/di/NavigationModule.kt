/*
 * Registers with Koin the NavigationViewModel and the ShortcutProvider that its get() call
 * resolves.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.di

import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.shortcut.ShortcutProvider
import app.shortcut.ShortcutProviderImpl

fun getNavigationModule(): Module =
    module {
        viewModel { NavigationViewModel(get()) }
        // A factory builds a new ShortcutProviderImpl on each resolution, so every
        // NavigationViewModel gets its own instance.
        factory<ShortcutProvider> {
            ShortcutProviderImpl(
                get(),
            )
        }
    }
