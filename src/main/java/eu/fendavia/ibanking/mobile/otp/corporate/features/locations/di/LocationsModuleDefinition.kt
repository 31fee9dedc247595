/*
 * Registers the locations feature's bindings into a Koin module: the view model, location live
 * data, the Retrofit API, the remote data source and the ClosestBranchesSource. Every definition
 * is a factory in the root scope, so each lookup builds a new instance. The dependencies chain
 * from the view model to ClosestBranchesSource (LocationsRepositoryImpl), then
 * AtmBranchRemoteDataSource, then either a Moshi-backed JSON source or the API on the CORPORATE
 * Retrofit. The mock flag passed at construction picks which remote source is built.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.di

import android.app.Application
import android.content.Context
import com.squareup.moshi.Moshi
import app.core2.AppDispatchers
import org.koin.core.instance.FactoryInstanceFactory
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.repository.LocationsRepositoryImpl
import retrofit2.Retrofit
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import locations.LocationsViewModel
import locations2.AtmBranchRemoteDataSource
import locations3.ClosestBranchesJsonSource
import locations3.LocationLiveData
import locations4.AtmBranchRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import app.locations.network.ClosestBranchesApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.locations.remote.ClosestBranchesSource
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier._q

/**
 * The opt-in lets this class build BeanDefinition and FactoryInstanceFactory objects directly and
 * index them with indexPrimaryType.
 */
@OptIn(KoinInternalApi::class)
internal class LocationsModuleDefinition(private val mock: Boolean) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Factory kind means none of these bindings is a singleton; every get() runs the
        // definition lambda again.
        val factoryKind: Kind = Kind.Factory
        // No secondary types are bound, so each definition can be found only by its own primary
        // class.
        val emptyList: List<KClass<*>> = emptyList()
        val scopeQualifier: Qualifier = _q("_root_") // Koin's root scope

        val viewModelDefinition = BeanDefinition(
            scopeQualifier,
            Reflection.getOrCreateKotlinClass(LocationsViewModel::class.java),
            null,
            { params: ParametersHolder ->
                val scope: Scope = this
                // All four arguments are fetched unqualified from the same scope when the view
                // model is created, so a missing binding for any of them makes this lookup fail.
                LocationsViewModel(
                    scope.get(Reflection.getOrCreateKotlinClass(Application::class.java), null), scope.get(Reflection.getOrCreateKotlinClass(ClosestBranchesSource::class.java), null), scope.get(Reflection.getOrCreateKotlinClass(LocationLiveData::class.java), null), scope.get(Reflection.getOrCreateKotlinClass(AppDispatchers::class.java), null)
                )
            },
            factoryKind,
            emptyList
        )
        module.indexPrimaryType(FactoryInstanceFactory(viewModelDefinition))

        val liveDataDefinition =
            BeanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(LocationLiveData::class.java),
                null,
                { params: ParametersHolder ->
                    val scope: Scope = this
                    // LocationLiveData is itself a factory, so each LocationsViewModel created
                    // above gets its own instance built from the unqualified Context.
                    LocationLiveData(
                        scope.get(Reflection.getOrCreateKotlinClass(Context::class.java), null)
                    )
                },
                factoryKind,
                emptyList
            )
        module.indexPrimaryType(FactoryInstanceFactory(liveDataDefinition))

        // The Retrofit is requested under the "CORPORATE" qualifier, so an unqualified
        // Retrofit binding is not used for this API.
        val apiDefinition = BeanDefinition(
            scopeQualifier,
            Reflection.getOrCreateKotlinClass(ClosestBranchesApi::class.java),
            null,
            { params: ParametersHolder ->
                val scope: Scope = this
                // Lookup is by type plus this qualifier, so the qualifier must match the name that
                // the Retrofit instance was registered under.
                val corporateQualifier = named("CORPORATE")

                (scope.get(Reflection.getOrCreateKotlinClass(Retrofit::class.java), corporateQualifier) as Retrofit).create(
                    ClosestBranchesApi::class.java
                )

            },
            factoryKind,
            emptyList
        )
        module.indexPrimaryType(FactoryInstanceFactory<ClosestBranchesApi>(apiDefinition))

        val remoteSourceDefinition = BeanDefinition(
            scopeQualifier,
            Reflection.getOrCreateKotlinClass(AtmBranchRemoteDataSource::class.java),
            null,
            { params: ParametersHolder ->

                val scope: Scope = this

                // The flag is fixed when the module definition is constructed. In mock mode only
                // Moshi is resolved and ClosestBranchesApi is never requested, so no Retrofit
                // binding is needed there.
                if (mock) {
                    ClosestBranchesJsonSource(
                        scope.get(Reflection.getOrCreateKotlinClass(Moshi::class.java), null)
                    )
                } else
                    AtmBranchRepositoryImpl(
                        scope.get(Reflection.getOrCreateKotlinClass(ClosestBranchesApi::class.java), null)
                    )
            },
            factoryKind,
            emptyList
        )
        module.indexPrimaryType(FactoryInstanceFactory(remoteSourceDefinition))

        val branchesSourceDefinition = BeanDefinition(
            scopeQualifier,
            Reflection.getOrCreateKotlinClass(ClosestBranchesSource::class.java),
            null,
            { params: ParametersHolder ->
                val scope: Scope = this
                // The dispatcher is fetched without a qualifier, so an unqualified
                // CoroutineDispatcher binding must exist. It is passed on to the DataResolver for
                // each request.
                LocationsRepositoryImpl(
                    scope.get(Reflection.getOrCreateKotlinClass(AtmBranchRemoteDataSource::class.java), null), scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher::class.java), null)
                )
            },
            factoryKind,
            emptyList
        )
        module.indexPrimaryType(FactoryInstanceFactory(branchesSourceDefinition))
    }
}
