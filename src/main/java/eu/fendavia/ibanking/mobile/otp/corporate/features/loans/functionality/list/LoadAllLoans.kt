/*
 * Fetches every loan for a status string through the repository and posts the returned resource to
 * the view model, with getAllLoansWithCustomName launching it via request.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetAllLoansWithCustomName
import app.loans.GetAllLoansViewModel
import app.viewmodel.request

suspend fun GetAllLoansViewModel.loadAllLoans(status: String) {
    val name = GetAllLoansWithCustomName(status)
    val product = repository.getAllLoans(name)
    // There is no success check here, so success and failure both go out in the same resource.
    postResource(product)
}

/** Starts [loadAllLoans] in the view model's scope. */
fun GetAllLoansViewModel.getAllLoansWithCustomName(status: String) = request { loadAllLoans(status) }
