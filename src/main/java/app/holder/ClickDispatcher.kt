/*
 * Routes a single View click to one of many screen-specific handlers, picked by the integer action
 * fixed at construction. Inside the chosen branch, target and payload are cast to the types that
 * branch expects. Most branches pass an item held by a view holder to its adapter's click
 * callback. The others toggle expand, selection or preference state, start a dial, email or link
 * helper, navigate, or clear a file attachment. The dispatcher keeps nothing beyond its three
 * constructor values, so callers must pass target and payload in the order each branch casts them.
 */
package app.holder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.d1_2
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation

import com.cyteto.mobile.sdk.android.utils.IPLogs
import com.cyteto.mobile.sdk.im.di.RepositoryModule
import com.cyteto.mobile.sdk.im.ui.IMVerificationActivity

import home.ToggleBalancePreviewEvent
import app.pfm.budget.BudgetCategoryAdapter
import app.budget2.BudgetListAdapter
import callbacks.SessionResultCallback
import app.binding.FragmentOtpInsuranceBinding
import databinding.InsurancesGeneraliSecondBinding
import app.binding.CytaVikBinding
import org.greenrobot.eventbus.EventBus
import filepicker.FilePickerAdapter
import dialogs.DialogHelper
import app.installments.CardInstallmentAdapter
import app.invoices3.InvoicePagesAdapter
import app.payments.ips2.DefaultIpsAccountAdapter
import app.ui.latestactivity.LatestActivityAdapter
import caldenor.LegalEntityAdapter
import app.loans2.LoanListAdapter
import menu.MenuPageAdapter
import fenrivio.ui.MessageListAdapter
import app.menu2.PageAdapter
import app.ui.adapters.OptionAdapter
import app.ui.adapters.SalesInvoiceAdapter
import soltetec.SolteTecAdapter
import session.SessionItem
import app.cards.turnover.CardTurnoverAdapter
import verification.SessionHost
import verification.SessionRetryCallback

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.filter.StatementsFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.adapter.CardsListAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.EnrollmentLanding
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.model.EnrollmentType
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliSecondFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.otpInsurance.OTPInsuranceFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.uniqa.CytaVikFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.adapter.LoansAnnuityPlanAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.adapter.BeneficiaryAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.adapter.MyFinancesMenuAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.ProfileFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.contacts.ProfileContactFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetBizClientDataSOGResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.LinksList
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton

/**
 * Click listener shared by many screens: [action] selects the behaviour,
 * [target] and [payload] carry the objects that behaviour works on.
 */
class ClickDispatcher(
    val action: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {
    /**
     * Every cast is unchecked, so an action paired with objects of the wrong types fails with
     * ClassCastException at click time rather than at construction.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The retry path below runs only when the hosting activity's r0 flag is set;
                // otherwise the session item is completed on the host directly.
                val adapter = target as SessionListAdapter
                val item = payload as SessionItem
                val host = adapter.host as SessionHost
                if ((host.activity as IMVerificationActivity).r0) {
                    val activity = host.activity as IMVerificationActivity
                    // The callback bundles the same host and item, so both outcomes below end up
                    // completing this item on this host.
                    val callback = SessionRetryCallback(host, item)
                    // A failure while posting to the UI thread is only printed, so the retry still
                    // goes on to log and complete the session.
                    try {
                        activity.runOnUiThread(d1_2(12, activity))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val logs = IPLogs.getInstance()
                    logs.b("retry to completeSession - start \n" + logs.a)
                    // A null result means there is nothing to run first, so the item is completed
                    // straight away through the callback's host.
                    val session = RepositoryModule.getInstance().a().c(activity)
                    if (session == null) {
                        callback.host.completeSession(callback.item)
                    } else {
                        // When a session object exists, completion is handed to it, and the
                        // wrapped callback is passed on so the host can finish afterwards.
                        session.complete(activity, SessionResultCallback(4, activity, callback))
                    }
                } else {
                    host.completeSession(item)
                }
            }
            // The radio button and the dialog that owns it are passed to a static handler on the
            // dialog class, which decides what the date choice changes.
            1 -> StatementsFilterDialog.onDateRadioClicked(
                target as StyleableRadioButton, payload as StatementsFilterDialog
            )
            2 -> {
                val base = target as CardInstallmentAdapter
                val holder = payload as CardInstallmentAdapter.InstallmentViewHolder
                // Follows the common pattern: the holder supplies its row view and bound item, and
                // the adapter's lambda decides what happens.
                base.onItemClick.invoke(holder.itemView, holder.cardInstallment)
            }
            3 -> {
                val base = target as CardsListAdapter.CardsListViewHolder
                val adapter = payload as CardsListAdapter
                // Flips the stored flag and redraws every card
                if (base.getHiddenPreference(base.itemView.context).toBoolean()) base.setHiddenPreference(base.itemView.context, "false")
                else base.setHiddenPreference(base.itemView.context, "true")
                // The event asks listeners to refresh both cards and accounts, so the new flag
                // reaches screens beyond this list.
                EventBus.getDefault().post(ToggleBalancePreviewEvent(refreshCards = true, refreshAccounts = true))
                // Positions come from the holder's cardItems, so this only redraws every row if
                // that list has the same size as the adapter's data.
                base.cardItems.forEachIndexed { position, _ ->
                    adapter.notifyItemChanged(position)
                }
            }
            4 -> {
                val base = target as CardTurnoverAdapter
                val holder = payload as CardTurnoverAdapter.CardTurnoverViewHolder
                base.itemClickListener.invoke(holder.itemView, holder.cardTurnoverItem)
            }
            5 -> {
                val base = target as LatestActivityAdapter
                val holder = payload as LatestActivityAdapter.LatestActivityViewHolder
                base.onItemClick.invoke(holder.itemView, holder.latestActivityModel)
            }
            6 -> {
                val base = target as StyleableRadioButton
                val landing = payload as EnrollmentLanding
                // The two radio buttons are kept exclusive by hand: this one is checked, the other
                // is cleared, then the landing records the matching enrollment type.
                base.isChecked = true
                (landing.binding.otherTypeRadio as StyleableRadioButton).isChecked = false
                landing.setSelectedType(EnrollmentType.VIA_BRANCH_OFFICE_OR_CONTACT_CENTRE)
            }
            7 -> {
                val base = target as InsurancesGeneraliSecondBinding
                val fragment = payload as InsurancesGeneraliSecondFragment
                // Restores the first package note text through the translation lookup and hides
                // both package sections, returning the form to its initial state.
                base.packageNote.text = fragment.languageApi.translate("Insurances", "packageNote1")
                base.packageDetails.visibility = View.GONE
                base.packageOptions.visibility = View.GONE
                // Validated fields are cleared before updateVisibleFields(0) runs, so visibility
                // is rebuilt from level 0 with nothing marked as validated.
                fragment.validatedFields.clear()
                fragment.updateVisibleFields(0)
            }
            8 -> {
                val base = target as OTPInsuranceFragment
                val binding = payload as FragmentOtpInsuranceBinding
                // The shown number is normalised before dialling, for example "+12 (0)34 567"
                // becomes "+12 34 567" and then "+1234567".
                DialogHelper.callPhone(
                    base,
                    binding.phoneText.text.toString().replace("(0)", "").replace(" ", "")
                )
            }
            9 -> {
                val base = target as CytaVikFragment
                val binding = payload as CytaVikBinding
                // Uses the same normalisation as the branch above, removing "(0)" first and then
                // every space, on this screen's phone text.
                DialogHelper.callPhone(
                    base,
                    binding.phoneText.text.toString().replace("(0)", "").replace(" ", "")
                )
            }
            10 -> {
                val base = target as OptionAdapter
                val holder = payload as OptionAdapter.OptionViewHolder
                base.onOptionClick.invoke(holder.option)
            }
            11 -> {
                val base = target as SalesInvoiceAdapter
                val holder = payload as SalesInvoiceAdapter.SalesInvoiceViewHolder
                base.onInvoiceClick.invoke(holder.invoice)
            }
            12 -> {
                val base = target as InvoicePagesAdapter
                val holder = payload as InvoicePagesAdapter.PageViewHolder
                base.onItemClick.invoke(holder.itemView, holder.page)
            }
            13 -> {
                val base = target as LoanListAdapter
                val holder = payload as LoanListAdapter.LoanViewHolder
                // Unlike the lambda-based branches, this adapter exposes a listener object whose
                // onItemClick receives the row view and the loan item.
                base.listener.onItemClick(holder.itemView, holder.loanListItem)
            }
            14 -> {
                val base = target as LoansAnnuityPlanAdapter
                val holder = payload as LoansAnnuityPlanAdapter.AnnuityPlanViewHolder
                base.onItemClick.invoke(holder.itemView, holder.loanAnnuityPlanItem)
            }
            15 -> {
                val base = target as MenuPageAdapter
                val holder = payload as MenuPageAdapter.MenuItemViewHolder
                base.onItemClick.invoke(holder.itemView, holder.page)
            }
            16 -> {
                val base = target as PageAdapter
                val holder = payload as PageAdapter.PageViewHolder
                base.clickHandler.invoke(holder.itemView, holder.currentPage)
            }
            17 -> {
                val base = target as MessageListAdapter
                val holder = payload as MessageListAdapter.MessageViewHolder
                base.listener.onItemClick(holder.item)
            }
            18 -> {
                val base = target as BeneficiaryAdapter
                val template = payload as UserOrderTemplate
                // The listener is nullable, so the click does nothing when no listener is
                // attached.
                base.listener?.onTemplateClicked(template)
            }
            19 -> {
                val base = target as LegalEntityAdapter.LegalEntityViewHolder
                val adapter = payload as LegalEntityAdapter
                // The branch flips active each time: true becomes false and shows the details
                // layout, false becomes true and hides it, and each state swaps the arrow image
                // and the title colour.
                if (base.active) {
                    base.active = false
                    base.binding.arrowImage.loadImage("ic_collapse.png")
                    base.binding.detailsLayout.visibility = View.VISIBLE
                    base.binding.titleText.setTextColor(Color.parseColor("#52AE30"))
                } else {
                    base.active = true
                    base.binding.arrowImage.loadImage("ic_expand.png")
                    base.binding.detailsLayout.visibility = View.GONE
                    // When collapsed, the title colour depends on whether the adapter is
                    // read-only, so both list modes keep their own colour.
                    if (adapter.readOnly) {
                        base.binding.titleText.setTextColor(Color.parseColor("#FFFFFF"))
                    } else {
                        base.binding.titleText.setTextColor(Color.parseColor("#FF000000"))
                    }
                }
            }
            20 -> {
                val base = target as BudgetListAdapter.BudgetItemViewHolder
                val adapter = payload as BudgetListAdapter
                // A holder with no bound item ignores the click.
                base.currentItem?.let { adapter.listener.onItemClick(it) }
            }
            21 -> {
                val base = target as BudgetCategoryAdapter.BudgetCategoryViewHolder
                val adapter = payload as BudgetCategoryAdapter
                val card = base.binding.categoryCard as StyleableCardView
                // The card's selected look toggles even when the holder has no category bound.
                card.isSelected = !card.isSelected
                base.category?.let { item ->
                    item.id?.let { adapter.setSelectedCategoryId(it.toInt()) }
                    adapter.categoryClickListener.onItemClick(item)
                }
            }
            22 -> {
                val base = target as MyFinancesMenuAdapter.FeaturedViewHolder
                val adapter = payload as MyFinancesMenuAdapter
                // A holder with no bound page ignores the click.
                base.page?.let { adapter.onItemClick.invoke(it) }
            }
            23 -> {
                val base = target as SolteTecAdapter.SavingGoalViewHolder
                val adapter = payload as SolteTecAdapter
                // A holder with no bound goal ignores the click.
                base.goal?.let { adapter.listener.onItemClick(it) }
            }
            24 -> {
                val base = target as ImageView
                val binding = payload as ProfileFragment
                // Navigation finds the controller from the clicked view, so the view must be
                // inside a navigation host, and the fragment's clientSegment is passed as the
                // "clientSegment" argument.
                Navigation.findNavController(base).navigate(
                    R.id.action_profile_to_recommendFragment,
                    Bundle().apply { putString("clientSegment", binding.clientSegment) },
                    null,
                    null
                )
            }
            25 -> {
                val base = target as GetBizClientDataSOGResponse
                val fragment = payload as ProfileContactFragment
                // Without an officer email the click does nothing; otherwise the helper opens an
                // email to that address from the fragment.
                base.officerEmail?.let { DialogHelper.sendEmail(fragment, it) }
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val base = target as List<LinksList>
                val fragment = payload as ProfileContactFragment
                // The first link whose linkKind contains "MoreInfo" is used, links with a null
                // kind are skipped, and nothing opens if no link matches or its URL is null.
                base.find { it.linkKind?.contains("MoreInfo") == true }
                    ?.linkUrl?.let { DialogHelper.openLink(fragment, it) }
            }
            27 -> {
                val base = target as DefaultIpsAccountAdapter
                val holder = payload as DefaultIpsAccountAdapter.AccountViewHolder
                // The callback runs while selectedAccount still holds the previous account, and
                // only after that is the new selection stored and every row redrawn.
                base.onAccountSelected.invoke(holder.account)
                base.selectedAccount = holder.account
                base.accounts.forEachIndexed { index, _ -> base.notifyItemChanged(index) }
            }
            28 -> {
                val base = target as Context
                val payloadNumber = payload as String
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and does
                // not place the call; the number is cleaned the same way as the branches above, so
                // "0 (0)11 22" becomes "01122".
                ContextCompat.startActivity(
                    base,
                    Intent(
                        "android.intent.action.DIAL",
                        Uri.parse(
                            "tel:" + payloadNumber.replace(
                                "(0)", ""
                            ).replace(" ", "")
                        )
                    ),
                    null
                )
            }
            else -> {
                // Any action outside 0 to 28 lands here, and the holder must still be bound so
                // that bindingAdapterPosition indexes model.items.
                val base = target as FilePickerAdapter
                val holder = payload as FilePickerAdapter.FilePickerViewHolder
                // Only the attachment of that item is cleared; the item stays in the list and just
                // that row is redrawn.
                base.model.items[holder.bindingAdapterPosition].attachment = null
                base.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }
}
