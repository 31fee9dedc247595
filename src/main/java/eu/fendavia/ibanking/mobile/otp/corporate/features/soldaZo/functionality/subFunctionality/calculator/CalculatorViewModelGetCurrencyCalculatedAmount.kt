/*
 * Extends the calculator view model so it can ask its repository for a calculated currency amount
 * and publish the result.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator

import androidx.lifecycle.viewModelScope
import app.exchange.calculator.CalculatorViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.GetCurrencyCalculatedAmount
import kotlinx.coroutines.launch

fun CalculatorViewModel.getCurrencyCalculatedAmount(request: GetCurrencyCalculatedAmount) {
    viewModelScope.launch {
        val result = repository.calculateCurrencyAmount(request)
        // This runs inside the coroutine after the repository call returns, and it is cancelled
        // with the view model's scope.
        postResource(result)
    }
}
