/*
 * Shows a vertical list of payment options and, when opened with certain parcelable arguments,
 * immediately forwards to another destination. onCreateView inflates the layout, looks up three
 * required child views and wraps them in a binding, throwing if any is absent. onViewCreated then
 * checks the arguments, calls navigate with each recognised parcelable's resId, and fills the list
 * from PaymentsMenuDataFactory. Tapping a row goes through the activity-scoped NavigationViewModel
 * instead of the fragment's own navigate call. The binding field is set only in onCreateView, so
 * onViewCreated depends on that call having succeeded first.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.menu.paymentsMenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import stacktrace.ListItemBinding
import app.nav.NavDirection
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.model.AccountHistoryDetailsParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.parcelable.CardParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.success.model.ExchangeToPaymentOverview
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.details.model.QuariTiaOrderDetailsParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.otpInsurance.model.OTPInsuranceParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model.InvoiceToPaymentParcelable
import app.diff.PaymentMenuAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.menu.paymentsMenu.data.PaymentsMenuDataFactory
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.data.model.CasParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.data.EditOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PayWithTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.functionality.details.model.PaymentOrderDetailsParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import dialogs.DialogHelper.setup
import kotlinx.coroutines.launch
import app.paymentmenu.PaymentMenuItem.PaymentOption
import navigation.navigate
import navigation2.NavigationOptions
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class PaymentsMenuFragment : Fragment() {
    /**
     * Assigned only in onCreateView once all three child views are found; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ListItemBinding
    /**
     * Obtained through Koin from the activity scope, so fragments of the same activity that
     * request it get the same instance.
     */
    private val viewModel: NavigationViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.payments_menu_fragment, container, false)
        // Holds the ID of the lookup in progress and advances just before each lookup, so the
        // error message names the first view that was not found.
        var missingId = R.id.background
        val background = ViewBindings.findChildViewById<StyleableImageView>(view, R.id.background)
        if (background != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                // This ID comes from a different R class than the other two, but the lookup still
                // searches the inflated layout by that integer ID.
                missingId = com.karumi.dexter.R.id.title
                val title = ViewBindings.findChildViewById<StyleableTextView>(view, com.karumi.dexter.R.id.title)
                if (title != null) {
                    // The cast assumes the layout root is a ConstraintLayout; any other root type
                    // throws ClassCastException here.
                    binding = ListItemBinding(view as ConstraintLayout, background, recyclerView, title, 9)
                    return binding.getRoot()
                }
            }
        }
        // Reached only when a lookup returned null. For example, if background is found but
        // recyclerView is not, missingId still holds R.id.recyclerView and its full resource name
        // goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any of the argument checks below, so it runs even when an argument triggers
        // an immediate redirect.
        setup(this)

        // Each key is checked on its own, so if several are present every matching block calls
        // navigate, in the order written here.
        this.arguments?.run {
            // A missing key yields null through the nullable cast, so the let block is skipped and
            // this key causes no navigation.
            val parcelable =
                this.getParcelable<QuariTiaOrderDetailsParcelable>("repeatPayment") as QuariTiaOrderDetailsParcelable?
            parcelable?.let {
                navigate(
                    it.resId,
                    bundleOf("repeatPayment" to it)
                )
            }
        }

        // Unlike most blocks here, this one passes only the destination ID, so the parcelable
        // itself is not forwarded to the target.
        this.arguments?.run {
            val parcelable =
                this.getParcelable<ExchangeToPaymentOverview>("exchangeToPaymentOverview") as ExchangeToPaymentOverview?
            parcelable?.let {
                navigate(
                    it.resId
                )
            }
        }

        this.arguments?.run {
            val parcelable =
                this.getParcelable<CardParcelable>("cardParcelable") as CardParcelable?
            parcelable?.let {
                navigate(
                    it.resId,
                    bundleOf("cardParcelable" to it)
                )
            }
        }

        this.arguments?.run {
            val parcelable =
                this.getParcelable<AccountParcelable>("accountParcelable") as AccountParcelable?
            parcelable?.let {
                navigate(
                    it.resId,
                    bundleOf("accountParcelable" to it)
                )
            }
        }

        this.arguments?.run {
            val parcelable =
                this.getParcelable<PayWithTemplate>("payWithTemplate") as PayWithTemplate?
            parcelable?.let {
                navigate(
                    it.resId,
                    bundleOf("payWithTemplate" to it)
                )
            }
        }

        this.arguments?.run {
            val parcelable = this.getParcelable<EditOrder>("editOrder") as EditOrder?
            parcelable?.let {
                navigate(
                    it.resId,
                    bundleOf("editOrder" to it)
                )
            }
        }

        this.arguments?.run {
            val parcelable =
                this.getParcelable<PaymentOrderDetailsParcelable>("paymentOrderDetailsParcelable") as PaymentOrderDetailsParcelable?
            parcelable?.let {
                navigate(
                    it.resId,
                    bundleOf("paymentOrderDetailsParcelable" to it)
                )
            }
        }

        this.arguments?.run {
            val parcelable =
                this.getParcelable<AccountHistoryDetailsParcelable>("accountHistoryDetailsParcelable") as AccountHistoryDetailsParcelable?
            parcelable?.let {
                navigate(
                    it.resId,
                    bundleOf("accountHistoryDetailsParcelable" to it)
                )
            }
        }

        // Like the exchange block, this passes only resId; the target receives no bundle from this
        // fragment.
        this.arguments?.run {
            val parcelable =
                this.getParcelable<CasParcelable>("casParcelable") as CasParcelable?
            parcelable?.let {
                navigate(
                    it.resId
                )
            }
        }

        this.arguments?.run {
            val parcelable =
                this.getParcelable<OTPInsuranceParcelable>("otpInsuranceParcelable") as OTPInsuranceParcelable?
            parcelable?.let {
                navigate(
                    it.resId,
                    bundleOf("otpInsuranceParcelable" to it)
                )
            }
        }

        this.arguments?.run {
            val parcelable =
                this.getParcelable<InvoiceToPaymentParcelable>("invoiceToPayment") as InvoiceToPaymentParcelable?
            parcelable?.let {
                navigate(
                    it.resId,
                    bundleOf("invoiceToPayment" to it)
                )
            }
        }

        // The list is still set up after any redirect above, because none of the navigate calls
        // returns from this method. The coroutine belongs to the fragment's lifecycleScope and is
        // cancelled when that lifecycle is destroyed.
        lifecycleScope.launch {
            (binding.secondChild as RecyclerView).apply {
                // The click callback ignores its first parameter and forwards only the tapped
                // option.
                val paymentsMenuAdapter =
                    PaymentMenuAdapter { _, paymentItem ->
                        navigateToPaymentItem(paymentItem)
                    }
                adapter = paymentsMenuAdapter
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Tells RecyclerView that adapter content changes do not change its own size, so
                // it can skip a full relayout when items change.
                setHasFixedSize(true)
                // Reads back the adapter assigned just above, so this is the same instance as
                // paymentsMenuAdapter.
                val paymentMenuAdapter = (binding.secondChild as RecyclerView).adapter as PaymentMenuAdapter
                PaymentsMenuDataFactory.create().run {
                    // Inside run, this is the list returned by the factory, and it becomes the
                    // adapter's content.
                    paymentMenuAdapter.submitList(this)
                }
            }
        }
    }

    /**
     * Builds a ToPage direction from the option's page ID with default NavigationOptions and hands
     * it to the shared view model, instead of using the fragment-level navigate calls from
     * onViewCreated.
     */
    private fun navigateToPaymentItem(paymentItem: PaymentOption) {
        viewModel.navigate(
            NavDirection.ToPage(
                paymentItem.item.page.pageID,
                NavigationOptions()
            )
        )
    }

}
