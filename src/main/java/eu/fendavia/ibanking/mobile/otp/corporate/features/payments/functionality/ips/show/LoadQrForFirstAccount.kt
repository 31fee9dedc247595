/*
 * Asks the view model for a QR image for the first legal entity in the list, using its principal
 * ID, its first authorized account and the token serial.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import com.seldedex.vasco.VascoSDK
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse

internal suspend fun IpsShowFragment.loadQrForFirstAccount(
    accounts: List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>
) {
    val internalSerial = VascoSDK
        .getTokenSerialNumber(requireContext()) ?: return

    val legalEntityId = accounts[0].principalID ?: return

    // A null authorized-account list or a null account number falls back to an empty IBAN.
    val iban = accounts[0]
        .authorizedAccounts
        ?.get(0)
        ?.AccountNumber
        ?: ""

    showViewModel.loadQrImage(
        accountNumber = iban,
        principalId = legalEntityId.toString(),
        responseOnly = result,
        tokenNumber = internalSerial
    )
}
