package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements

import app.core2.postOperationResultLoading
import app.core2.postOperationResultSuccessData
import app.data.TitledItems
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetPdfAccountStatementList
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AccountStatement
import results.postOperationResultError
import viewmodels.AccountStatementsViewModel

private suspend fun AccountStatementsViewModel.getPdfAccountStatementList(
    request: GetPdfAccountStatementList,
    accountStatement: AccountStatement
) {
    // Loading, success and error go to _statementsResult, so this list result has its own state
    // stream.
    _statementsResult.postOperationResultLoading()

    val response = repository.getPdfStatementList(request)

    if (response.isSuccess()) {
        // The statement number becomes the title and the statement date the third argument.
        val statements = TitledItems(
            title = accountStatement.statementNumber.toString(),
            items = response.data,
            accountStatement.statementDate.toString()
        )
        _statementsResult.postOperationResultSuccessData(statements)
    } else {
        // A failed response with a null error posts nothing, so _statementsResult stays in
        // loading.
        response.error?.let { postOperationResultError(it, _statementsResult) }
    }
}
