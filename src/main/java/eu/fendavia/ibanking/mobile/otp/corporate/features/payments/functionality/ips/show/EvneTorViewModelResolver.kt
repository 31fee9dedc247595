package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import android.content.ComponentCallbacks
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.EvneTorViewModel
import session.SessionHolder

class EvneTorViewModelResolver(
    private val componentCallbacks: ComponentCallbacks,
    private val owner: ScanViewModelOwnerFactory,
) : Function0<EvneTorViewModel> {
    /**
     * Works the same way as the show resolver, but returns the scan feature's EvneTorViewModel
     * from owner's store.
     */
    override operator fun invoke(): EvneTorViewModel = SessionHolder.resolveViewModel(
        componentCallbacks,
        null,
        EvneTorViewModel::class,
        owner,
        null,
    )
}
