/*
 * Creates the CorporateLoginApi proxy from the Retrofit registered under "CORPORATE", so its calls
 * use that base URL and the shared OkHttpClient.
 */
package com.seldedex.holos.di

import sc.CorporateLoginApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CorporateLoginApiDefinition : (Scope, ParametersHolder) -> CorporateLoginApi {
    override fun invoke(scope: Scope, it: ParametersHolder): CorporateLoginApi {
        return scope.get<Retrofit>(named("CORPORATE")).create(CorporateLoginApi::class.java)
    }
}
