package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import android.content.ComponentCallbacks
import historydata.HistoryDataSource
import session.SessionHolder
import org.koin.core.qualifier.Qualifier

class HistoryDataSourceProvider(
    private val callbacks: ComponentCallbacks,
) : () -> HistoryDataSource {
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any)? = null

    override fun invoke(): HistoryDataSource {
        // Looked up again on each call from the session container, with no qualifier or
        // parameters.
        val koin = SessionHolder.getKoin(callbacks)
        return koin.get(parameters, HistoryDataSource::class, qualifier)
    }
}
