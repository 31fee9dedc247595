/*
 * Starts Koin dependency injection for the whole app when the Application is created. It then sets
 * the Vasco SDK config, applies the stored dark mode and runs AppInitializer. onCreate builds one
 * module list: the shared network modules from AppModules, followed by every feature module. It
 * reads the stored DarkMode twice, once to build the resources module and once to pick the
 * AppCompat night mode. These steps run in a fixed order: base setup, Koin, Vasco config, night
 * mode, then AppInitializer.
 */
package eu.fendavia.ibanking.mobile.otp.corporate

import androidx.appcompat.app.AppCompatDelegate
import base.BaseApplication
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.google.gson.Gson
import app.core2.ApiConfig
import com.seldedex.holos.di.AppModules
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import com.seldedex.vasco.VascoSDK
import network.NetworkConfig
import crypto.KeyMaterial
import eu.fendavia.ibanking.mobile.otp.corporate.di.module.ResourcesModuleProvider
import eu.fendavia.ibanking.mobile.otp.corporate.di.module.getOTPModule
import eu.fendavia.ibanking.mobile.otp.corporate.di.module.sensorModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.di.accountsModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.di.getCardsModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.di.getDashboardModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.di.getDocumentsModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.di.getZenreNexModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.di.getEnrollmentModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.di.SoldaZoModuleKt
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.di.getTallaVanModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.html.di.getUpdateAppModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.di.getInflowsModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.di.getInsuranceModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.di.getInvoicesModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.di.getLanguagesModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.di.getLoansModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.di.LocationsModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.mcard.di.getMCardModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.di.fenriVioModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.di.getP2PeWalletModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.di.getPaymentsModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.di.beneficiariesModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.di.getDordaLorModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.di.getInternalTransferModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.di.getPaymentOrderModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.di.getPaymentOrdersModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.di.myFinanceModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.di.getProfileModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.di.getSalesModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.support.di.getSupportModule
import eu.fendavia.ibanking.mobile.otp.corporate.forms.di.getFormsModule
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.getPushModule
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.di.getLoginModule
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.di.getNavigationModule
import eu.fendavia.ibanking.mobile.otp.corporate.ui.splash.di.getSplashModule
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.di.getTokenModule
import kotlin.NoWhenBranchMatchedException
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import startup.AppInitializer

/**
 * Application subclass whose onCreate wires up the whole process before any screen can use
 * injected objects.
 */
class OTPApplication : BaseApplication() {
    /**
     * Created with the Application object, so it already exists when onCreate wraps it in the
     * FlipperOkhttpInterceptor. Network calls made through that interceptor are reported to this
     * plugin instance.
     */
    val networkFlipperPlugin: NetworkFlipperPlugin = NetworkFlipperPlugin()

    override fun onCreate() {
        // BaseApplication setup runs first, so anything it prepares is in place before Koin and
        // the SDKs start.
        super.onCreate()

        // Koin starts here, before VascoSDK.config is set and before AppInitializer.initialize
        // runs, so every module below is registered by the time those later steps execute.
        startKoin {
            // Makes the application context available to module definitions through
            // androidContext().
            androidContext(this@OTPApplication)

            // Feature modules only; the network modules are prepended when the list is handed to
            // modules() below.
            val featureModules = listOf(
                ResourcesModuleProvider.create(
                    Gson().run {
                        // Reads "dark_mode" from the private "resources_sdk_preferences" file,
                        // defaulting to the LIGHT name when the key is absent. The same file and
                        // key are read again for the night mode below, so both reads must be
                        // changed together. A stored string that is not a DarkMode constant name
                        // makes valueOf throw IllegalArgumentException during startup.
                        DarkMode.valueOf(
                            getApplicationContext().getSharedPreferences(
                                "resources_sdk_preferences",
                                MODE_PRIVATE
                            ).getString("dark_mode", DarkMode.LIGHT.name)!!
                        )
                    }
                ),
                getOTPModule(),
                sensorModule(),
                getNavigationModule(),
                getSplashModule(),
                getLoginModule(),
                LocationsModule.createLocationsModule(),
                getSupportModule(),
                getLanguagesModule(),
                accountsModule,
                getCardsModule(),
                getTokenModule(),
                getPaymentsModule(),
                getTallaVanModule(),
                getLoansModule(),
                getInflowsModule(),
                getInvoicesModule(),
                getInternalTransferModule(),
                getPaymentOrderModule(),
                getDordaLorModule(),
                beneficiariesModule,
                SoldaZoModuleKt.getSoldaZoModule(),
                fenriVioModule,
                getInsuranceModule(),
                getEnrollmentModule(),
                getPaymentOrdersModule(),
                getDashboardModule(),
                getDocumentsModule(),
                getProfileModule(),
                getFormsModule(),
                getP2PeWalletModule(),
                getPushModule(),
                getSalesModule(),
                getMCardModule(),
                getUpdateAppModule(),
                myFinanceModule,
                getZenreNexModule()
            )

            // Shared network modules go first, routed through the Flipper interceptor
            modules(
                AppModules.createModules(
                    ApiConfig(FlipperOkhttpInterceptor(networkFlipperPlugin), NetworkConfig.certificatePinner)
                ) + featureModules
            )
        }

        // A new KeyMaterial is assigned on each process start, after Koin is running.
        VascoSDK.config = KeyMaterial()

        // Maps the stored dark mode (by ordinal) to the app-wide night mode
        AppCompatDelegate.setDefaultNightMode(
            when (
                (Gson().run {
                    // Same preference read as the one passed to ResourcesModuleProvider. For
                    // example, with nothing stored the LIGHT name is parsed, and LIGHT's ordinal
                    // then selects the branch.
                    DarkMode.valueOf(
                        getApplicationContext().getSharedPreferences(
                            "resources_sdk_preferences",
                            MODE_PRIVATE
                        ).getString("dark_mode", DarkMode.LIGHT.name)!!
                    )
                }).ordinal
            ) {
                // Only ordinals 0 to 2 are mapped; any DarkMode constant with a higher ordinal
                // reaches the else branch and throws NoWhenBranchMatchedException.
                0 -> AppCompatDelegate.MODE_NIGHT_NO
                1 -> AppCompatDelegate.MODE_NIGHT_YES
                2 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                else -> throw NoWhenBranchMatchedException()
            }
        )

        // Runs last, once Koin, the Vasco config and the default night mode are all set.
        AppInitializer.initialize(this)
    }
}
