package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import com.seldedex.vasco.VascoSDK
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse

internal suspend fun IpsShowFragment.loadQrForAccount(
    account: GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse
) {
    // Loads nothing when the token serial or principal ID is missing.
    val internalSerial = VascoSDK
        .getTokenSerialNumber(requireContext()) ?: return

    val legalEntityId = account.principalID ?: return

    // Only the first authorized account is used, and an empty IBAN is sent when none is found. A
    // present but empty list also falls back to the empty IBAN.
    val iban = account.authorizedAccounts
        ?.firstOrNull()
        ?.AccountNumber
        ?: ""

    showViewModel.loadQrImage(
        accountNumber = iban,
        principalId = legalEntityId.toString(),
        responseOnly = result,
        tokenNumber = internalSerial
    )
}
