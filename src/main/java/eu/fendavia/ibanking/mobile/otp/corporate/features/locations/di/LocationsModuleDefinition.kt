package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.di

import android.app.Application
import android.content.Context
import com.squareup.moshi.Moshi
import app.core2.AppDispatchers
import app.di.DefinitionFactory
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.repository.LocationsRepositoryImpl
import retrofit2.Retrofit as ServiceFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import locations.LocationsViewModel
import locations2.AtmBranchRemoteDataSource
import locations3.ClosestBranchesJsonSource
import locations3.LocationLiveData
import locations4.AtmBranchRepositoryImpl
import modules.DefinitionModule
import navigation.NavigationActions
import app.locations.network.ClosestBranchesApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.scope.Scope
import parameters.InjectionParameters
import qualifiers.DependencyQualifier
import app.locations.remote.ClosestBranchesSource
import scopes.RootScopes
import session.SessionHolder
import util.HashUtils

/**
 * mock picks the AtmBranchRemoteDataSource binding. True reads branches through
 * ClosestBranchesJsonSource with Moshi, and false goes through ClosestBranchesApi. Every other
 * binding is the same either way.
 */
internal class LocationsModuleDefinition(private val mock: Boolean) : Function1<DefinitionModule, Unit> {
    override fun invoke(module: DefinitionModule) {
        // Every definition here is a factory, so each lookup builds a new instance and none is
        // shared between consumers.
        val factoryKind: Kind = Kind.Factory
        val emptyList: List<KClass<*>> = emptyList()
        // All definitions sit in the root scope without a name qualifier, so each type is looked
        // up here by its class alone.
        val scopeQualifier: DependencyQualifier = RootScopes.rootQualifier

        // The view model needs ClosestBranchesSource, which is registered further down. This order
        // is fine because the lambda only resolves its dependencies when an instance is requested,
        // after the module is loaded.
        val beanDefinition = BeanDefinition(
            scopeQualifier,
            Reflection.getOrCreateKotlinClass(LocationsViewModel::class.java),
            null,
            { scope: Scope, params: InjectionParameters ->
                LocationsViewModel(
                    scope.a(
                        null,
                        Reflection.getOrCreateKotlinClass(Application::class.java),
                        null
                    ), scope.a(
                        null,
                        Reflection.getOrCreateKotlinClass(ClosestBranchesSource::class.java),
                        null
                    ), scope.a(
                        null,
                        Reflection.getOrCreateKotlinClass(LocationLiveData::class.java),
                        null
                    ), scope.a(
                        null,
                        Reflection.getOrCreateKotlinClass(AppDispatchers::class.java),
                        null
                    )
                )
            },
            factoryKind,
            emptyList
        )
        HashUtils.saveFactory(
            beanDefinition,
            module,
            SessionHolder.indexKey(
                beanDefinition.b,
                null,
                scopeQualifier
            ), false
        )

        // LocationLiveData needs a Context binding in the root scope when it is requested.
        val beanDefinition1 =
            BeanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(LocationLiveData::class.java),
                null,
                { scope: Scope, params: InjectionParameters ->
                    LocationLiveData(
                        scope.a(
                            null,
                            Reflection.getOrCreateKotlinClass(Context::class.java),
                            null
                        )
                    )
                },
                factoryKind,
                emptyList
            )
        HashUtils.saveFactory(
            beanDefinition1,
            module,
            SessionHolder.indexKey(
                beanDefinition1.b,
                null,
                scopeQualifier
            ), false
        )

        // The ServiceFactory is requested under the "CORPORATE" qualifier, so an unqualified
        // ServiceFactory binding is not used for this API.
        val beanDefinition2 = BeanDefinition(
            scopeQualifier,
            Reflection.getOrCreateKotlinClass(ClosestBranchesApi::class.java),
            null,
            { scope: Scope, params: InjectionParameters ->
                val corporateQualifier = NavigationActions.namedQualifier(
                    scope,
                    "\$this\$factory",
                    params,
                    "it",
                    "CORPORATE"
                )

                (scope.a(
                    null,
                    Reflection.getOrCreateKotlinClass(ServiceFactory::class.java),
                    corporateQualifier
                ) as ServiceFactory).create(
                    ClosestBranchesApi::class.java
                )

            },
            factoryKind,
            emptyList
        )
        // This definition is registered as a DefinitionFactory directly rather than through
        // HashUtils.saveFactory like the others.
        module.register(
            SessionHolder.indexKey(
                beanDefinition2.b,
                null,
                scopeQualifier
            ), DefinitionFactory<ClosestBranchesApi>(beanDefinition2), false
        )

        // When mock is true, ClosestBranchesApi is never resolved from here. Its binding is still
        // registered but goes unused.
        val beanDefinition3 = BeanDefinition(
            scopeQualifier,
            Reflection.getOrCreateKotlinClass(AtmBranchRemoteDataSource::class.java),
            null,
            { scope: Scope, params: InjectionParameters ->

                if (mock) {
                    // Mock mode needs a Moshi binding. Real mode does not.
                    ClosestBranchesJsonSource(
                        scope.a(
                            null,
                            Reflection.getOrCreateKotlinClass(Moshi::class.java),
                            null
                        )
                    )
                } else
                    AtmBranchRepositoryImpl(
                        scope.a(
                            null,
                            Reflection.getOrCreateKotlinClass(ClosestBranchesApi::class.java),
                            null
                        )
                    )
            },
            factoryKind,
            emptyList
        )
        HashUtils.saveFactory(
            beanDefinition3,
            module,
            SessionHolder.indexKey(
                beanDefinition3.b,
                null,
                scopeQualifier
            ), false
        )

        // The dispatcher is looked up as a plain, unqualified CoroutineDispatcher rather than
        // through AppDispatchers, so such a binding must exist when this is requested.
        val beanDefinition4 = BeanDefinition(
            scopeQualifier,
            Reflection.getOrCreateKotlinClass(ClosestBranchesSource::class.java),
            null,
            { scope: Scope, params: InjectionParameters ->
                LocationsRepositoryImpl(
                    scope.a(
                        null,
                        Reflection.getOrCreateKotlinClass(AtmBranchRemoteDataSource::class.java),
                        null
                    ), scope.a(
                        null,
                        Reflection.getOrCreateKotlinClass(CoroutineDispatcher::class.java),
                        null
                    )
                )
            },
            factoryKind,
            emptyList
        )
        HashUtils.saveFactory(
            beanDefinition4,
            module,
            SessionHolder.indexKey(
                beanDefinition4.b,
                null,
                scopeQualifier
            ), false
        )
    }
}
