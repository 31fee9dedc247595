package goals

import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import pfm.api.MyFinancesRepository

/** The saving goals list shared by the saving goal screens; its result is posted to liveData. */
class SavingGoalListViewModel(
    private val repository: MyFinancesRepository
) : ResourceViewModel<List<SavingGoal>>()
