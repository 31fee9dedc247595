package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.turnoverDocuments

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetPdfAccountTurnover

/**
 * Requests the PDF turnover document; [pdfResult] is set to loading first,
 * then to the success data or to the error of the response.
 */
suspend fun AccountTurnoverDocumentsViewModel.getPdfTurnover(
    accountNumber: String,
    fromDate: String?,
    toDate: String?,
    productCoreId: String
) {
    // Set before the suspending call, so observers see Loading for as long as the request runs.
    pdfResult.value = OperationResult.Loading

    val turnover = GetPdfAccountTurnover(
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

    repository.getPdfAccountTurnover(turnover).also {
        if (it.isSuccess()) {
            pdfResult.value = OperationResult.Success(it.data)
        } else {
            // A failed response with no error object leaves pdfResult null rather than an Error.
            pdfResult.value = it.error?.let { err -> OperationResult.Error(err) }
        }
    }

}
