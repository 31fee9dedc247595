/*
 * Resolves the IpsShowViewModel through SessionHolder each time it is invoked, handing over a
 * ShowViewModelOwnerFactory that builds a ViewModelFactory from the same component's
 * ViewModelStore.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import android.content.ComponentCallbacks
import session.SessionHolder

class IpsShowViewModelResolver(
    private val componentCallbacks: ComponentCallbacks,
    private val owner: ShowViewModelOwnerFactory,
) : Function0<IpsShowViewModel> {
    override operator fun invoke(): IpsShowViewModel = SessionHolder.resolveViewModel(
        componentCallbacks,
        null,
        IpsShowViewModel::class,
        owner,
        null,
    )
}
