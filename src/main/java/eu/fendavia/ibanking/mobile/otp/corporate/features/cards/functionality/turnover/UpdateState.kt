package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState

/** The fragment's view state for a view model's result; a missing or empty list is empty. */
fun BaseFragment<*>.updateState(result: OperationResult<*>) = setViewState(
    when (result) {
        is OperationResult.Loading -> ViewState.Loading
        is OperationResult.Success<*> -> (result.value as? Collection<*>)?.takeIf { it.isNotEmpty() }?.let { ViewState.Success(it) } ?: ViewState.Empty()
        is OperationResult.Error -> ViewState.Error(result.error)
        else -> ViewState.Idle
    }
)
