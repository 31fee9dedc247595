package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.turnoverDocuments

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetXmlAccountTurnover

/**
 * Requests the XML turnover document; [xmlResult] is set to loading first,
 * then to the success data or to the error of the response.
 */
suspend fun AccountTurnoverDocumentsViewModel.getXmlTurnover(
    accountNumber: String,
    fromDate: String?,
    toDate: String?,
    productCoreId: String
) {
    // Set before the suspending call, so observers see Loading for as long as the request runs.
    xmlResult.value = OperationResult.Loading

    val turnover = GetXmlAccountTurnover(
        accountNumber,
        mapOf(
            "CurrencyCodeNumeric" to "",
            "FromDate" to fromDate.orEmpty(),
            "ItemCount" to "",
            "ItemType" to "",
            "ToDate" to toDate.orEmpty()
        ),
        productCoreID = productCoreId
    )

    repository.getXmlAccountTurnover(turnover).also {
        if (it.isSuccess()) {
            xmlResult.value = OperationResult.Success(it.data)
        } else {
            // A failed response with no error object leaves xmlResult null rather than an Error.
            xmlResult.value = it.error?.let { err -> OperationResult.Error(err) }
        }
    }

}
