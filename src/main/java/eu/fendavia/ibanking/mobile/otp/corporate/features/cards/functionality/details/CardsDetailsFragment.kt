/*
 * Shows one card's details. On view creation it registers back handling, observes the
 * activity-shared balance view model and asks it to load the balance of the first card held by the
 * shared card menu view model. Each emitted result goes through handleBalanceResult. Loading shows
 * progress. An error hides progress and may show a dialog. Success fills the bound views from the
 * first balance item. A separate toggle expands or collapses the details layout.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.cards.details.CardDetailsBackCallback
import app.cards.details.CardDetailsClickListener
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import app.fragments.initializeShowHide
import app.fragments.showGeneralDialog
import navigation.navigateTo
import androidx.core.view.isVisible
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.CardsDetailsFragmentBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetPrimaryCardBalance
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.GetCardBalance
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import ui.turnover.TurnoverViewModel
import java.text.SimpleDateFormat
import java.util.Locale

@SuppressLint("SimpleDateFormat")
class CardsDetailsFragment : BaseFragment<List<GetCardBalance>>() {


    /**
     * Input pattern for the expiry value as received, with month, day, year and time; reformatDate
     * turns it into expiryDateFormat's month/year form.
     */
    private val dateTimeFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
    /**
     * Has no explicit locale, so it formats with the device default locale.
     */
    private val expiryDateFormat = SimpleDateFormat("MM/yyyy")

    /**
     * Card status must equal this exact string to count as active; any other value, including
     * null, is treated as blocked for both the label and the text style.
     */
    private val activeStatusCode = "AKTIVNA"
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CardsDetailsFragmentBinding


    /**
     * Activity-scoped through Koin, so this instance and its live data are shared with other
     * fragments of the same activity.
     */
    private val primaryCardBalanceViewModel: PrimaryCardBalanceViewModel by sharedViewModel()
    val cardMenuViewModel: CardMenuViewModel by sharedViewModel()
    val secondaryViewModel: TurnoverViewModel by sharedViewModel()

    private fun handleBalanceResult(result: OperationResult<List<GetCardBalance>>) {
        when (result) {
            is OperationResult.Success -> {
                hideProgress()
                // A null value does nothing beyond hiding progress. Only the first item of the
                // list is shown, and an empty list throws at the index lookup.
                result.value?.let {
                    val item = it[INITIAL_INDEX]
                    // Image load suspends, so it needs to be in a coroutine
                    lifecycleScope.launch {
                        // A null card name is passed as an empty string, and a null drawable
                        // leaves the icon unchanged. If the load suspends, a returned drawable is
                        // applied after setIconByCardType below and replaces that icon.
                        imageApi.loadImage(item.cardName.orEmpty())?.let { drawable ->
                            binding.productDetailsLargeHeaderIcon.setImageDrawable(drawable)
                        }
                    }
                    binding.allItemsGroup.visible()
                    binding.showHideGroup.hide()
                    binding.accountNumberValue.text = item.accountNumber
                    binding.cardName.text = item.cardName
                    binding.availableBalanceValue.text =
                        "${item.availableBalance.formatAmount()} ${item.currency}"
                    binding.brisaViaValue.text = "${item.brisaVia.formatAmount()} ${item.currency}"
                    binding.limitValue.text = "${item.cardLimit.formatAmount()} ${item.currency}"
                    binding.currencyValue.text = item.currency
                    val expDate = item.expDate
                    binding.expDateValue.text =
                        expDate?.reformatDate(dateTimeFormat, expiryDateFormat)

                    // Picks the key, valid or blocked, that is looked up in the CardDetails text
                    // section for the status label.
                    val cardStatus =
                        if (item.cardStatus == activeStatusCode) "valid" else "blocked"

                    val validationLabel = languageApi.getText(
                        "CardDetails",
                        cardStatus
                    )
                    binding.cardStatusValue.text = validationLabel
                    binding.productDetailsStatus.text = item.maskPan
                    binding.typeValue.text = item.cardType
                    binding.holderValue.text = item.cardHolder
                    binding.productDetailsLargeHeaderIcon.setIconByCardType(item.cardName, true)
                    val companyLimit = item.companyLimit?.takeIf { true }
                    val currency = item.currency.takeIf { true }
                    val creditDebit = item.creditDebit

                    // The company limit label and value are shown only when creditDebit is exactly
                    // "C"; for any other value their visibility is not changed here.
                    if (creditDebit == "C") {
                        binding.companyLimitLabel.show()
                        binding.companyLimitValue.show()
                        binding.companyLimitValue.text =
                            "${companyLimit.formatAmount()} $currency"

                    }


                    // Uses the same active check as the status label, so the colour style always
                    // matches the valid or blocked text.
                    val styleName =
                        if (item.cardStatus == activeStatusCode) "StyleableTextView.ProductDetails.ActiveValueStyle"
                        else "StyleableTextView.ProductDetails.BlockedValueStyle"

                    binding.cardStatusValue.setStyle(styleName)
                    // Only a non-null amount greater than zero reveals the reserved-funds icon;
                    // null, zero or negative amounts leave it as the layout defines.
                    val brisaVia = item.brisaVia?.takeIf { it > 0.0 }?.apply { }
                    brisaVia?.let {
                        binding.brisaViaIcon.run {
                            show()
                            setSafeOnClickListener {
                                // Passes the first card item's ID, the formatted reserved amount
                                // and the card currency to the reserved funds screen.
                                navigateTo(
                                    R.id.card_reserved_funds_fragment,
                                    bundleOf(
                                        "cardNumber" to cardMenuViewModel.cardItemForCardDetails.first().ID,
                                        "brisaVia" to brisaVia.formatAmount(),
                                        "cardCurrency" to currency
                                    )
                                )
                            }
                        }
                    }

                    // The same listener type serves the back button; the integer argument tells
                    // them apart, 1 here and 0 there.
                    binding.turnoverContainer.setOnClickListener(CardDetailsClickListener(this, 1))
                }
            }
            is OperationResult.Error -> {
                hideProgress()
                // Without a message no dialog appears, so the error ends silently once progress is
                // hidden.
                result.error.message?.let {
                    showGeneralDialog(
                        title = translate("General", "error"),
                        message = it,
                        positiveText = translate("General", "ok")
                    )
                }
            }
            is OperationResult.Loading -> {
                showProgress()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CardsDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, CardDetailsBackCallback(this))
        // LiveData gives an active observer its current value, so a result kept by the shared view
        // model from an earlier visit can be rendered before the new load emits.
        primaryCardBalanceViewModel.liveData.observe(viewLifecycleOwner) { handleBalanceResult(it) }
        // first() throws NoSuchElementException when the shared list is empty.
        val cardItem = cardMenuViewModel.cardItemForCardDetails.first()
        primaryCardBalanceViewModel.loadPrimaryCardBalance(
            GetPrimaryCardBalance(
                cardID = cardItem.ID
            ),
            cardItem
        )
        initializeShowHide()
        binding.productDetailsBackButton.setOnClickListener(CardDetailsClickListener(this, 0))
        // Toggles on the current visibility of the details layout. The label and icon are switched
        // together so they always describe the next action.
        binding.showMoreLessContainer.setOnClickListener {
            if (binding.detailsLayout.isVisible) {
                binding.detailsLayout.hideView()
                binding.toggleText.text = languageApi.translate("PaymentOrder.Details", "moreDetails")
                binding.icon.loadImage("ic_vise.png")
            } else {
                binding.detailsLayout.showView()
                binding.toggleText.text = languageApi.translate("PaymentOrder.Details", "lessDetails")
                binding.icon.loadImage("ic_manje.png")
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
