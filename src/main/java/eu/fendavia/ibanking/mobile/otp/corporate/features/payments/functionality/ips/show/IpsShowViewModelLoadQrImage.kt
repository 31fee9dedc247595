/*
 * Builds the request for a QR image from the account, principal and token details plus the session
 * ticket, and passes the repository's result to postResource on the view model.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetQRImageContent
import session.SessionHolder

/**
 * The ticket is null whenever SessionHolder holds no legalEntityResult.
 */
internal suspend fun IpsShowViewModel.loadQrImage(
    accountNumber: String,
    principalId: String,
    responseOnly: String,
    tokenNumber: String,
) = postResource(
    repository.getQrImageContent(
        request = GetQRImageContent(
            accountNumber = accountNumber,
            applicationType = "AUTH_1",
            principalId = principalId,
            responseOnly = responseOnly,
            ticket = SessionHolder.legalEntityResult?.ticket,
            tokenNumber = tokenNumber,
        )
    )
)
