/*
 * Looks up an AccountsDataSource in the Koin instance that SessionHolder returns for the given
 * component, with no qualifier or parameters. The result is not kept, so each invoke asks the
 * container again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import android.content.ComponentCallbacks
import re.AccountsDataSource
import session.SessionHolder
import org.koin.core.qualifier.Qualifier

class HistoryDataSourceProvider(
    private val callbacks: ComponentCallbacks,
) : () -> AccountsDataSource {
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any)? = null

    override fun invoke(): AccountsDataSource {
        val koin = SessionHolder.getKoin(callbacks)
        return koin.get(parameters, AccountsDataSource::class, qualifier)
    }
}
