/*
 * Builds a Koin module that registers six insurance view models and the objects they draw on,
 * resolved lazily only when something asks for them. Each view model gets its repository from the
 * graph by parameter type. The chain runs from a Retrofit qualified as "CORPORATE" to an
 * InsuranceApi proxy, then into InsuranceDataSourceImpl, then into InsurancesRepositoryImpl, which
 * is exposed as InsuranceRemoteDataSource.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.di

import retrofit2.Retrofit
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm.GetDeltaGeneraliMailContactDataSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm.GetDeltaGeneraliTravelMobileSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm.GetDeltaGeneraliTravelPremiumSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm.GetRetailEndowmentSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm.GetRetailUniqaSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm.InsuranceOTPV4ViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.repository.InsurancesRepositoryImpl
import insurance.network.InsuranceApi
import insurances.data.InsuranceDataSource
import app.insurance.InsuranceDataSourceImpl
import app.insurance2.InsuranceRemoteDataSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each call builds a new Module, so it should be loaded once per Koin start to avoid duplicate
 * definitions.
 */
fun getInsuranceModule(): Module {
    return module {
        // viewModel ties each instance to its ViewModelStoreOwner, so it survives configuration
        // changes instead of being rebuilt on every injection.
        viewModel {
            GetRetailUniqaSOGViewModel(
                repository = get()
            )
        }
        viewModel {
            GetRetailEndowmentSOGViewModel(
                repository = get()
            )
        }
        viewModel {
            GetDeltaGeneraliTravelPremiumSOGViewModel(
                repository = get()
            )
        }
        viewModel {
            GetDeltaGeneraliMailContactDataSOGViewModel(
                repository = get()
            )
        }
        viewModel {
            GetDeltaGeneraliTravelMobileSOGViewModel(
                repository = get()
            )
        }
        viewModel {
            InsuranceOTPV4ViewModel(
                repository = get()
            )
        }

        factory {
            // The Retrofit is resolved by the "CORPORATE" qualifier, so a definition with that
            // name must be loaded, or resolution fails at runtime.
            val factory = get<Retrofit>(named("CORPORATE"))
            // Being a factory, this creates a new Retrofit proxy each time InsuranceApi is
            // resolved.
            return@factory factory.create(InsuranceApi::class.java)
        }
        // Bound under the interface type, so consumers must request InsuranceDataSource, not the
        // Impl class.
        factory<InsuranceDataSource> { InsuranceDataSourceImpl(get()) }
        // Registered only as InsuranceRemoteDataSource, so asking for InsurancesRepositoryImpl by
        // its own class type fails to resolve.
        factory<InsuranceRemoteDataSource> {
            InsurancesRepositoryImpl(
                dataSource = get(),
                dispatcher = get()
            )
        }
    }
}
