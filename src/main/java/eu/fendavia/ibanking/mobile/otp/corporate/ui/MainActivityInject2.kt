/*
 * Fetches a LayoutState from the Koin instance that SessionHolder.koinOf returns for the given
 * component. Each call passes no qualifier and no parameters, so the unqualified definition is
 * requested.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import android.content.ComponentCallbacks
import app.core2.LayoutState
import org.koin.core.qualifier.Qualifier
import session.SessionHolder

internal class MainActivityInject2(
    private val `$this$inject`: ComponentCallbacks,
) : () -> LayoutState {
    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any)? = null

    override fun invoke(): LayoutState {
        return SessionHolder
            .koinOf(`$this$inject`)
            .get(parameters, LayoutState::class, qualifier)
    }
}
