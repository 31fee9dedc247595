/*
 * A single click listener serves many screens: the constructor fixes an integer selector plus two
 * untyped objects, and each click casts those objects to the types that selector's case expects,
 * then forwards to that screen's callback, binding or helper. Most cases unpack a view holder and
 * its adapter and invoke the adapter's item callback with the holder's item view or bound data.
 * Others toggle saved state, validate input or open dialogs. A wrong pairing of selector and
 * runtime types is only found on click, as a ClassCastException, and any selector outside 0 to 27
 * falls to the last branch.
 */
package app.accounts.history

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import app.binding.CustomizableBottomSheetBinding
import app.binding.EmailBottomSheetBinding
import app.binding.FormScreenBinding
import app.binding.GeneraliFormBinding
import app.diff.PaymentMenuAdapter
import app.velvenix.VelveNixAdapter
import app.email.events.EmailEvent
import app.insurances.list.InsuranceListAdapter
import app.locations.ui.LocationFilterBottomSheet
import app.locations.ui.LocationSearchAdapter
import app.menu.PageAdapter
import app.paymentmenu.PaymentMenuItem
import dialogs.DialogHelper
import document.Document
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.adapter.AccountsListAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.activateCard.ActivateCardBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.PeldeRixOnCreditCardLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.view.DueAmountView
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.crmOffers.CrmOffersAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.EnrollmentLanding
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.model.EnrollmentType
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.InflowsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.network.data.remote.model.response.GetAllUndownloadedInflowsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.endowment.InsurancesEndowmentFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliSecondFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.dialog.EmailBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history.adapter.LoansHistoryAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.util.LocationFilterType
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.adapter.BeneficiaryAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSAccountSelectionData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response.DomesticOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.tag.TagTransactionFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.CategoriesTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Rule
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts.ProfileContactFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetBizClientDataSOGResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.LinksList
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton
import org.greenrobot.eventbus.EventBus
import filepicker.FilePickerAdapter
import home.ToggleBalancePreviewEvent
import inflows.list.UndownloadedInflowsAdapter
import itemlist.ItemsAdapter
import itemmodel.ItemModel
import java.math.BigDecimal
import fenrivio.ui.MessageListAdapter
import pfm.ui.TransactionsAdapter
import solteTec.adapter.SavingGoalCategoryAdapter
import caldenor.LegalEntityAdapter
import ui.pfm.rules.RuleAdapter

/**
 * Shared click listener; [clickType] selects which screen's handler runs with [target] and [payload].
 */
class ClickDispatcher(
    private val clickType: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {
    /**
     * Every branch begins by casting target and payload with `as`. No type is checked when the
     * listener is built, so the code that creates it must pass the pair that matches clickType.
     */
    override fun onClick(view: View) {
        when (clickType) {
            // After the cast, payload is smart-cast to the holder type, so payload.item is read
            // without a second cast.
            0 -> (target as AccountHistoryAdapter).onItemClickListener.invoke(
                (payload as AccountHistoryAdapter.AccountHistoryViewHolder).itemView,
                payload.item
            )

            1 -> {
                val viewHolder = target as AccountsListAdapter.AccountsListViewHolder
                val adapter = payload as AccountsListAdapter
                // The saved flag is stored as text. toBoolean treats only "true", in any letter
                // case, as true. So a stored "true" becomes "false", and any other stored text,
                // for example "no", becomes "true".
                val initialState = viewHolder.getSavedHiddenState(viewHolder.itemView.context)
                viewHolder.saveHiddenState(viewHolder.itemView.context, if (initialState.toBoolean()) "false" else "true")
                // A sticky post is also kept for subscribers that register later, unlike the plain
                // post in case 10.
                EventBus.getDefault().postSticky(ToggleBalancePreviewEvent(true))
                // Only the indices are used. Every position from 0 to the size of
                // accountBalanceItems minus one is re-notified, so each row rebinds and can pick
                // up the flipped hidden state.
                adapter.accountBalanceItems.forEachIndexed { index, _ ->
                    adapter.notifyItemChanged(index)
                }
            }

            2 -> ActivateCardBottomSheet.initUI(target as ActivateCardBottomSheet, payload as CustomizableBottomSheetBinding)
            3 -> {
                val dueAmountView = target as DueAmountView
                val fragment = payload as PeldeRixOnCreditCardLandingFragment

                // Inside apply, the unqualified getChecked() is the due-amount view's own. After
                // setChecked(true) it normally gives the total-charges view the opposite value,
                // false, so the two views act as a pair of exclusive choices.
                dueAmountView.apply {
                    setChecked(true)
                    fragment.binding.totalChargesView.setChecked(!getChecked())
                    fragment.viewModel
                    // Switching the choice resets the entered amount to zero.
                    fragment.binding.amountInput.setAmountValue(BigDecimal.ZERO)
                }
            }

            4 -> (target as CrmOffersAdapter).onItemClick.invoke((payload as CrmOffersAdapter.CrmOfferViewHolder).itemView, payload.offer)
            5 -> {
                val view = target as StyleableRadioButton
                val fragment = payload as EnrollmentLanding

                // A radio pair is handled by hand: this button is checked, the fragment's
                // secondInput is unchecked, and the choice is recorded as INDEPENDENTLY.
                view.setChecked(true)
                fragment.binding.secondInput.setChecked(false)
                fragment.selectedType = EnrollmentType.INDEPENDENTLY
            }

            // Generic types are erased at runtime, so this cast does not check the list elements.
            // A wrong element type fails later, when an element is used.
            6 -> InflowsFragment.populate(target as InflowsFragment, payload as List<GetAllUndownloadedInflowsResponse>)
            7 -> (target as UndownloadedInflowsAdapter).onItemClick.invoke((payload as UndownloadedInflowsAdapter.UndownloadedInflowViewHolder).inflow)
            // The dialog shows the label's current text, read at click time.
            8 -> DialogHelper.showTextDialog(target as InsurancesEndowmentFragment, (payload as FormScreenBinding).labelL.text.toString())
            9 -> InsurancesGeneraliSecondFragment.submitForm(payload as GeneraliFormBinding, target as InsurancesGeneraliSecondFragment)
            10 -> {
                val binding = target as EmailBottomSheetBinding
                val bottomSheet = payload as EmailBottomSheet
                // String == compares content. The sheet closes and the address is published only
                // when the typed text exactly equals bottomSheet.email. Any difference, including
                // letter case or spaces, shows the translated "emailMatch" error instead.
                if (binding.emailInput.getText() == bottomSheet.email) {
                    binding.emailInput.clearError()
                    bottomSheet.dismiss()
                    // The event carries the re-read input text, which at this point equals the
                    // confirmed email.
                    EventBus.getDefault().post(EmailEvent(binding.emailInput.getText()))
                } else binding.emailInput.setError(IPSDataMapper.getTranslations().getTranslation("Insurances", "emailMatch"))
            }

            11 -> (target as InsuranceListAdapter).onItemClick.invoke((payload as InsuranceListAdapter.InsuranceViewHolder).itemView, payload.insuranceItem)
            12 -> (target as LoansHistoryAdapter).itemClickListener.invoke((payload as LoansHistoryAdapter.LoanViewHolder).itemView, payload.item)
            13 -> {
                val filterBottomSheet = target as LocationFilterBottomSheet
                val view = payload as View
                // The checked button's id is looked up inside the payload view, not inside the
                // sheet's own binding. The button's tag must hold a LocationFilterType.
                val selectedRadioButton: AppCompatRadioButton =
                    view.findViewById(filterBottomSheet.binding.radioGroup.checkedRadioButtonId)
                // The callback gets the filter before the sheet is dismissed.
                filterBottomSheet.onFilterSelected.invoke(selectedRadioButton.tag as LocationFilterType)
                filterBottomSheet.dismiss()
            }

            14 -> (target as LocationSearchAdapter).onItemClick.invoke(
                (payload as LocationSearchAdapter.SearchResultViewHolder).itemView,
                payload.branch
            )

            15 -> (target as PageAdapter).onItemClick.invoke(
                (payload as PageAdapter.GridItemViewHolder).itemView,
                payload.page
            )

            16 -> {
                val viewHolder = target as PaymentMenuAdapter.OptionViewHolder
                val adapter = payload as PaymentMenuAdapter
                val clickedItem = viewHolder.item
                // Only PaymentOption entries reach the callback. Clicks on any other kind of menu
                // item do nothing.
                if (clickedItem is PaymentMenuItem.PaymentOption) {
                    adapter.onItemClick.invoke(viewHolder.itemView, clickedItem)
                }
            }

            17 -> {
                val listAdapter = target as MessageListAdapter
                val holder = payload as MessageListAdapter.MessageViewHolder

                // selectionMode must hold a value, because `!!` throws on null. Outside selection
                // mode, a plain click is reported as a long click, so the same callback that
                // starts selection by long press runs here too.
                if (!listAdapter.selectionMode.value!!) {
                    listAdapter.listener.onItemLongClick(holder.item)
                }

                // The holder's selection toggles in both modes, including the click that just
                // started selection mode.
                holder.toggleSelection()
            }

            // With no listener set, the safe call makes the click do nothing.
            18 -> (target as BeneficiaryAdapter).listener?.onTemplateClicked(
                payload as UserOrderTemplate
            )

            // The payload's legalEntity is cast to the unauthorized-response type, and the smart
            // cast lets the later arguments read it without casting again.
            19 -> (target as LegalEntityAdapter).selectionCallback.onItemClick(
                (payload as LegalEntityAdapter.LegalEntityViewHolder).itemView,
                IPSAccountSelectionData(
                    (payload.legalEntity as GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse).authorizedAccounts?.get(
                        0
                    )?.accountNumber.orEmpty(),
                    payload.legalEntity.legalEntity?.name,
                    payload.legalEntity.legalEntity?.street,
                    payload.legalEntity.legalEntity?.locality,
                    payload.legalEntity.legalEntity?.companyIdentityNumber,
                    payload.legalEntity.authorizedAccounts?.get(0)?.principalID?.toString().orEmpty()
                )
            )

            // The holder's orderPreview must be a DomesticOrder, or this cast throws.
            20 -> (target as VelveNixAdapter).orderClickListener.invoke(
                (payload as VelveNixAdapter.DomesticOrderViewHolder).orderPreview as DomesticOrder
            )

            21 -> {
                val viewHolder = target as TransactionsAdapter.TransactionViewHolder
                val adapter = payload as TransactionsAdapter
                val clickedItem = viewHolder.transaction
                // The callback gets the transaction only when it is a CategoriesTransaction.
                if (clickedItem is CategoriesTransaction) {
                    adapter.onItemClick.invoke(clickedItem)
                }
            }

            22 -> {
                val viewHolder = target as SavingGoalCategoryAdapter.CategoryViewHolder
                val adapter = payload as SavingGoalCategoryAdapter
                // Inside this apply, isSelected is the card's own flag. The card flips even when
                // the holder has no category.
                viewHolder.binding.cardView.apply {
                    isSelected = !isSelected
                    viewHolder.category?.let {
                        // A category without an id leaves the adapter's selected id unchanged, but
                        // the fragment state below is still updated.
                        it.savingGoalCategoryId?.let { id -> adapter.setSelectedId(id.toInt()) }
                        // Picking a category records it on the fragment and deselects the browse
                        // entry, then refreshes only position 0 of that adapter. It also clears
                        // isEditable.
                        adapter.manager.fragment.apply {
                            selectedCategory = it
                            browseCategoryAdapter.apply {
                                selected = false
                                notifyItemChanged(0)
                            }
                            isEditable = false
                        }
                    }
                }
            }

            23 -> {
                val viewHolder = target as RuleAdapter.RuleViewHolder
                val adapter = payload as RuleAdapter
                val clickedItem = viewHolder.rule
                // Only a Rule instance is passed on, so a null rule does nothing.
                if (clickedItem is Rule) {
                    adapter.onRuleSelected.invoke(clickedItem)
                }
            }

            // The payload tag is added to the fragment's secondGuideline view.
            24 -> (target as TagTransactionFragment).binding.secondGuideline.addNewTag(payload as PfmTag)
            // Arguments are evaluated left to right, so the fragment cast happens first. A null
            // officerPhone then returns from onClick without showing a dialog.
            25 -> DialogHelper.showPhoneDialog(
                payload as ProfileContactFragment,
                (target as GetBizClientDataSOGResponse).officerPhone ?: return
            )

            26 -> DialogHelper.showLinkDialog(
                payload as ProfileContactFragment,
                (target as List<LinksList>)
                    .find { it.linkKind?.contains("MoreInfo") == true }
                    ?.linkUrl ?: return
            )

            27 -> {
                val viewHolder = target as FilePickerAdapter.FilePickerViewHolder
                val adapter = payload as FilePickerAdapter
                val clickedItem = viewHolder.item
                // Only Document items are forwarded to the picker callback.
                if (clickedItem is Document) {
                    adapter.onItemClick.invoke(clickedItem)
                }
            }

            else -> {
                // Any unmatched selector lands here, including negative values, so it must come
                // with an ItemsAdapter holder and its adapter.
                val viewHolder = target as ItemsAdapter.ItemViewHolder
                val adapter = payload as ItemsAdapter
                val clickedItem = viewHolder.item
                // Only ItemModel.Entry items reach the callback. Other item kinds are ignored.
                if (clickedItem is ItemModel.Entry) {
                    adapter.onItemClick.invoke(clickedItem)
                }
            }
        }
    }
}
