/*
 * Builds the corporate Retrofit from the scope's OkHttpClient and Moshi, plus a base URL taken
 * from ApiConfig.
 */
package com.seldedex.holos.di

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import app.core2.ApiConfig
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class CorporateRetrofitDefinition(private val config: ApiConfig) :
    (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        return Retrofit.Builder().run {
            client(scope.get<OkHttpClient>())
            // The two parts are joined with no separator, so baseUrl must end where apiPath
            // begins, and the result must end in "/" or baseUrl() throws.
            baseUrl(
                "${config.baseUrl}${config.apiPath}"
            )
            // With withNullSerialization, null properties are written as JSON nulls instead of
            // being left out.
            addConverterFactory(MoshiConverterFactory.create(scope.get()).withNullSerialization())
            // This adapter lets service methods return Deferred results.
            addCallAdapterFactory(CoroutineCallAdapterFactory())
            build()
        }
    }
}
