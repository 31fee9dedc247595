package app.expenses

import app.viewmodel.ResourceViewModel
import pfm.api.MyFinancesRepository

/** The saving goals screen's result holder for a removed goal; its outcome is posted to liveData. */
class ExpenseViewModel(
    private val repository: MyFinancesRepository
) : ResourceViewModel<Any?>()
