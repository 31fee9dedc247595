package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAllDownloadedAccountStatement
import accountstatements.StatementsViewModel
import app.viewmodel.request

fun StatementsViewModel.getAllDownloadedAccountStatement(request: GetAllDownloadedAccountStatement) = this.request {

    // Loading is posted before the request so the screen shows progress while the suspend call
    // waits.
    postLoading()

    val response = repository.getDownloadedStatements(request)

    // The base view model publishes the success or error state of the response.
    postResource(response)
}
