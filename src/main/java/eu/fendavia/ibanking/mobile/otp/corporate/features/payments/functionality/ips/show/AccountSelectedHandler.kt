/*
 * When an account is picked, reads the token serial number inside the fragment's lifecycle
 * coroutine and asks the show view model to load a QR image for that account, passing the OTP
 * already held in fragment.result.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import androidx.lifecycle.lifecycleScope
import com.seldedex.vasco.VascoSDK
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSAccountSelectionData
import kotlinx.coroutines.launch

class AccountSelectedHandler(val fragment: IpsShowFragment) :
    Function1<IPSAccountSelectionData, Unit> {
    override fun invoke(account: IPSAccountSelectionData) {
        fragment.lifecycleScope.launch {
            val serialNumber = VascoSDK.getTokenSerialNumber(fragment.requireContext())
            // Nothing is loaded if either value is null.
            if (serialNumber != null && account.principalId != null) {
                fragment.showViewModel.loadQrImage(
                    account.creditorAccountNumber,
                    account.principalId!!,
                    fragment.result,
                    serialNumber
                )
            }
        }
    }

}
