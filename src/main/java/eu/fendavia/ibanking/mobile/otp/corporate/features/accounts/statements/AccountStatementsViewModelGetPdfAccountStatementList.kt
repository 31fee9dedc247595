package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements

import app.core2.OperationResult
import app.data.TitledItems
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetPdfAccountStatementList
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AccountStatement
import livedata.postSuccess
import parcel.ParcelWriter
import accountstatements.StatementsViewModel
import app.viewmodel.request

fun StatementsViewModel.getPdfAccountStatementList(
    request: GetPdfAccountStatementList,
    accountStatement: AccountStatement
) = this.request {
    // Loading, success and error go to statementsResult, so this list result has its own state
    // stream.
    statementsResult.postValue(OperationResult.Loading)

    val response = repository.getPdfStatementList(request)

    if (response.isSuccess()) {
        // The statement number becomes the title and the statement date the third argument.
        val statements = TitledItems(
            accountStatement.statementDate.toString(),
            response.data,
            accountStatement.statementNumber.toString()
        )
        postSuccess(statements, statementsResult)
    } else {
        // A failed response with a null error posts nothing, so statementsResult stays in
        // loading.
        response.error?.let { ParcelWriter.postErrorTo(it, statementsResult) }
    }
}
