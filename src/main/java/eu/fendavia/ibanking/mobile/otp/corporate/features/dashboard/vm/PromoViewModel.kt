/*
 * Fetches CRM sales offers, shows the ones flagged as pop-ups in a wizard dialog, reports each
 * accept or reject decision to the repository, and turns a chosen offer's call-to-action into a
 * one-shot CardEvent on uiState. A pendingOffer, when set, skips the fetch and is dispatched
 * straight away. Coroutines started here are stored in job, and each new launch replaces the
 * previous reference.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.vm

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.livedata.SingleEventLiveData
import app.dashboard.ixvetia.IxveTiaDataSource
import app.viewmodel.ResourceViewModel
import cards.viewmodel2.CardEvent
import com.squareup.moshi.Moshi
import dashboard.crm.CrmSaleTarget
import dashboard.crm.IxveTiaComparator
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.request.PostIxveTiaResponseOtp
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import kotlinx.coroutines.launch
import timber.log.Timber

class PromoViewModel(
    val repository: IxveTiaDataSource,
    val wizardUtil: WizardDialogHelper,
    moshi: Moshi
) : ResourceViewModel<String>() {

    val uiState = SingleEventLiveData<CardEvent>()

    var allOffers: List<CrmIxveTia>? = null
    /**
     * Pop-up offers in comparator order; only these reach the wizard.
     */
    private var eligibleOffers: List<CrmIxveTia> = emptyList()
    var pendingOffer: CrmIxveTia? = null

    fun showPromoOffers(manager: FragmentManager) {
        // A pending offer replaces both lists and always returns before the fetch, but it is
        // cleared only when its target resolves.
        pendingOffer?.let { offer ->
            allOffers = listOf(offer)
            eligibleOffers = listOf(offer)
            offer.resolveTarget()?.let { target ->
                handleCtaTarget(offer, target)
                pendingOffer = null
            }
            return
        }

        job = viewModelScope.launch {
            val resource = repository.fetchSalesOffers()
            if (resource.isSuccess()) {
                allOffers = resource.data
                eligibleOffers = try {
                    // Only offers whose popUp parses as true are kept; any exception from the
                    // filter or the sort leaves the list empty, so no wizard opens.
                    allOffers.orEmpty().filter { it.popUp.toBoolean() }.sortedWith(IxveTiaComparator())
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList()
                }

                if (eligibleOffers.isNotEmpty()) {
                    showOffersWizard(manager, eligibleOffers)
                    // Both branches emit the total number of fetched offers, not the pop-up count:
                    // with 5 fetched and 2 pop-ups, IndexEvent(5) is sent.
                    val eligibleCount = allOffers?.size ?: 0
                    val offerCount = eligibleOffers.size
                    uiState.setValue(CardEvent.IndexEvent(eligibleCount))
                } else {
                    val eligibleCount = allOffers?.size ?: 0
                    uiState.setValue(CardEvent.IndexEvent(eligibleCount))
                }
            } else {
                // On failure only a log entry is written, and the offer lists keep their previous
                // values.
                resource.error?.let { Timber.e(it.message) }
            }
        }
    }

    fun handleCtaTarget(offer: CrmIxveTia, target: CrmSaleTarget) {
        // Each target module, by its position in the enum, has its own event
        when (target.module.ordinal) {
            0 -> uiState.setValue(CardEvent.DashboardEvent(target))
            1 -> uiState.setValue(CardEvent.SubmitEvent(target))
            2 -> uiState.setValue(CardEvent.ToggleEvent(target))
            3 -> uiState.setValue(CardEvent.CancelEvent(target))
            4 -> uiState.setValue(CardEvent.PauseEvent(target))
            5 -> uiState.setValue(CardEvent.EditEvent(target))
            6 -> uiState.setValue(CardEvent.SelectEvent(target))
            7 -> uiState.setValue(CardEvent.RetryEvent(target))
            8 -> uiState.setValue(CardEvent.UpdateEvent(target))
            9 -> uiState.setValue(CardEvent.QueryEvent(target))
            10 -> uiState.setValue(CardEvent.ModifyEvent(target))
            11 -> uiState.setValue(CardEvent.AddEvent(target))
            12 -> uiState.setValue(CardEvent.GoEvent(target))
            13 -> uiState.setValue(CardEvent.DeleteEvent(target))
            14 -> uiState.setValue(CardEvent.JumpEvent(target))
            15 -> uiState.setValue(CardEvent.BackEvent(target))
            16 -> uiState.setValue(CardEvent.KillEvent(target))
            17 -> uiState.setValue(CardEvent.LoadEvent(target))
            18 -> uiState.setValue(CardEvent.InitEvent(target))
            19 -> uiState.setValue(CardEvent.MessageEvent(offer.ctaTarget))
        }
    }

    fun showOffersWizard(fragmentManager: FragmentManager, offers: List<CrmIxveTia>) {
        Timber.d("showCrmOffers(..., offers=%s)", offers.map { it.offerTitle }.joinToString(", ", "[", "]"))
        // A null offer in the callback means no offer was chosen, so every shown offer is
        // rejected.
        WizardDialogHelper.showCrmOffersWizard(fragmentManager, offers) { action: Boolean, offer: CrmIxveTia? ->
            Timber.d("action registered: positive=$action, offer=${offer?.offerTitle}")

            job = viewModelScope.launch {
                if (offer == null) {
                    rejectAllOffers(offers)
                } else {
                    postOfferResponse(offer.opportunityId.orEmpty(), action)
                    // A missing priority counts as -1. With priorities 3, 2 and none, choosing the
                    // 2 offer rejects only the one without a priority, and the chosen offer is not
                    // sent again.
                    val priority = offer.priority?.toInt() ?: -1
                    rejectOffersWithLowerPriority(offers, priority)
                }
            }

            // Navigation fires right away and does not wait for the responses launched above.
            if (action && offer != null) {
                offer.resolveTarget()?.let {
                    handleCtaTarget(offer, it)
                } ?: run {
                    Timber.e("Unsupported ctaTarget: ${offer.ctaTarget}")
                }
            }
        }
    }

    suspend fun postOfferResponse(opportunityId: String, accepted: Boolean) {
        Timber.d("marking offer: accepted=$accepted, opportunityId=$opportunityId")
        val request = PostIxveTiaResponseOtp(isOfferAccepted = accepted, opportunityId = opportunityId)
        // The repository's result is not checked, so a failed post goes unnoticed here.
        repository.confirmIxveTia(request)
    }

    suspend fun rejectOffersWithLowerPriority(offers: List<CrmIxveTia>, priority: Int) {
        // Responses are posted one after another in list order, and a missing opportunityId is
        // sent as an empty string.
        offers.filter { (it.priority?.toInt() ?: -1) < priority }.map { it.opportunityId }.forEach { op ->
            postOfferResponse(op.orEmpty(), false)
        }
    }

    suspend fun rejectAllOffers(offers: List<CrmIxveTia>) {
        offers.map { it.opportunityId }.forEach { op ->
            postOfferResponse(op.orEmpty(), false)
        }
    }
}
