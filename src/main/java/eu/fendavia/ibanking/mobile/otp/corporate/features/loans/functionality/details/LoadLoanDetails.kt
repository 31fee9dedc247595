/*
 * Fetches one loan's details through the view model's repository and posts either a single entry
 * or the error, while getLoanDetails runs that suspend call through the view model's request
 * launcher.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.details

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.LoanDetailsOTPV4
import productdetails.viewmodel.ProductDetailsViewModel
import app.viewmodel.request

suspend fun ProductDetailsViewModel.loadLoanDetails(request: LoanDetailsOTPV4) = with(repository.getLoanProductDetails(request)) {
    if (isSuccess()) {
        // Only the first list entry is posted, and a null list posts null.
        postData(data?.get(0))
    } else {
        postError(error)
    }
}

/** Starts [loadLoanDetails] in the view model's scope. */
fun ProductDetailsViewModel.getLoanDetails(request: LoanDetailsOTPV4) = request { loadLoanDetails(request) }
