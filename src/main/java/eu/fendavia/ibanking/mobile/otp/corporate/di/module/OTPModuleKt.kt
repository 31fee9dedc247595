/*
 * Builds a Koin module in which the dispatchers are factories, the OTP and logout screens get view
 * models, and the menu, system parameters, login repository, wizard helper, key manager and user
 * session are singletons. Each singleton resolves its dependencies on first request, so the
 * modules that supply them must already be loaded.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.di.module

import com.seldedex.holos.data.local.dao.SystemParamsDao
import app.core2.AppDispatchers
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import app.layout.LayoutCache
import repository.RetailLoginRepository
import com.seldedex.holos.di.CorporateLoginRepositoryDefinition
import navigation.ids.NavGraphIds
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import menu.MenuManager
import keystore.KeyManager
import session.UserSession

fun getOTPModule() = module {


    // Each injection builds a new AppDispatchers around the same Main and IO dispatchers.
    factory {
        AppDispatchers(
            Dispatchers.Main,
            Dispatchers.IO
        )
    }

    factory<MainCoroutineDispatcher> { Dispatchers.Main }
    // Koin matches the declared type exactly, so a request for a plain CoroutineDispatcher gets
    // IO, not Main.
    factory<CoroutineDispatcher> { Dispatchers.IO }


    viewModel { OTPViewModel() }

    single {
        // The NavigationViewModel resolved on the first build stays inside this singleton from
        // then on.
        MenuManager(get<LayoutCache>(),
            NavGraphIds.destinationIds,get<NavigationViewModel>()
        )
    }

    viewModel { LogoutViewModel(get(),get(),get()) }

    single {
        SystemParams(dao = get<SystemParamsDao> ())
    }

    single<RetailLoginRepository> {
        // it holds the parameters passed to the first lookup; later lookups return that same
        // instance and ignore their parameters.
        CorporateLoginRepositoryDefinition(this, it)
    }

    single { WizardDialogHelper(get()) }

    single { KeyManager() }

    single { UserSession() }


}
