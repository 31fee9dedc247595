package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep

import android.net.Uri
import com.cyteto.mobile.sdk.android.IPConfiguration
import com.cyteto.mobile.sdk.android.IPEnvironment
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import network.NetworkConfig

/**
 * Configures the CyteTo SDK singleton from this step's client id and redirect URI. If either
 * is null, nothing on the configuration is changed.
 */
internal suspend fun EnrollmentIndependentlyInputStep.initCyteTo() {
    coroutineScope {
        val clientId = async {
            cytetoClientId()
        }.await()
        // Each async is awaited at once, so the two reads run one after the other.
        val redirectUri = async {
            cytetoRedirectUri()
        }.await()
        if (clientId != null && redirectUri != null) {
            // Read once, so the value assigned and the sandbox check always agree.
            val environment = NetworkConfig.environment
            IPConfiguration.instance.apply {
                this.environment = environment
                this.clientId = clientId
                callbackUri = Uri.parse(redirectUri)
                // the sandbox environment is served from the stage endpoints
                if (environment == IPEnvironment.SANDBOX) {
                    customUrls = true
                    coverageUri =
                        Uri.parse("https://stage.cyteto.com/auth/realms/cyteto/coverage/1.2.3.4")
                    authUri =
                        Uri.parse("https://stage.cyteto.com/auth/realms/cyteto/protocol/openid-connect/auth")
                }
            }
        }
    }
}
