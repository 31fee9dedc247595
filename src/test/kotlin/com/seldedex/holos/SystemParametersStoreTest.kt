package com.seldedex.holos

import androidx.test.core.app.ApplicationProvider
import app.core2.ApiConfig
import com.seldedex.holos.data.local.dao.SystemParamsDao
import com.seldedex.holos.data.model.request.SystemParametersRequest
import com.seldedex.holos.di.AppModules
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import repository.RetailLoginRepository
import standin.bank.StandInBankServer

/**
 * The start's system parameters: the repository asks the stand-in server with the stored content
 * hash, stores what it sends into the Room database (HolosDatabase_Impl) and the DAO reads it back.
 */
@RunWith(RobolectricTestRunner::class)
class SystemParametersStoreTest {

    @After
    fun tearDown() {
        stopKoin()
        StandInBankServer.stop()
    }

    @Test
    fun `system parameters from the server are stored and read back through the DAO`() {
        StandInBankServer.start()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            // As OTPModuleKt binds it: plain CoroutineDispatcher is IO.
            modules(AppModules.createModules(ApiConfig(null, null)) + module { factory<CoroutineDispatcher> { Dispatchers.IO } })
        }
        val koin = GlobalContext.get()
        val dao = koin.get<SystemParamsDao>()
        val served = StandInBankServer.state.data.getAsJsonObject("systemParameters")

        runBlocking { koin.get<RetailLoginRepository>().getSystemParameters(SystemParametersRequest()) }

        runBlocking {
            assertEquals(served["CorporateParameters"].asJsonObject["BankName"].asString, dao.loadStringParam("BankName", 1))
            assertEquals(served["CurrencyCodebook"].asJsonArray.map { it.asJsonObject["CurrencyCode"].asString }, dao.loadAllParams().map { it.currencyCode })
            val grid = served["GridDefinitions"].asJsonObject.entrySet().first()
            assertEquals(grid.value.asJsonObject["Columns"].asJsonArray.map { it.asJsonObject["Name"].asString }, dao.deleteByName(grid.key).columns.map { it.columnName })
            // The stored hash goes out with the next request: the server then answers "latest".
            val next = SystemParametersRequest()
            val answer = koin.get<RetailLoginRepository>().getSystemParameters(next)
            assertEquals(true, answer.data?.isLatest)
        }
    }
}
