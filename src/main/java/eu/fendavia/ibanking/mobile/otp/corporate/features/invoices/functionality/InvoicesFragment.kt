/*
 * Hosts an invoices screen: a three-tab ViewPager2 with back and filter buttons, plus a static
 * helper that builds and shows the invoice filter dialog. onCreate registers the fragment on the
 * default EventBus and onDestroy unregisters it. onCreateView inflates and binds the layout once,
 * then hands back the same cached root on later calls. onViewCreated wires the pager, the tabs and
 * the listeners. onResume installs the back callback. The filter state lives in an activity-scoped
 * view model, which openFilterDialog reads and, once the user picks a filter, writes back before
 * posting a sticky InvoicesFilterEvent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.ContentBinding2
import androidx.viewbinding.ViewBindings
import app.invoices.InvoicesBackCallback
import app.invoices.InvoicesPageChangeListener
import app.invoices.InvoicesPagerAdapter
import events.InvoicesEvent
import app.invoices2.InvoicesFilterEvent
import handlers.ClickHandler
import dashboard.actions.TabConfigurator
import dialogs.DialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import invoices3.InvoicesFilterViewModel
import dates.DateUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoiceFilterDropdownItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

class InvoicesFragment : BaseFragment<Any>() {

	/**
	 * Holds the callback added in the last onResume so the next onResume can remove it first and
	 * register only one InvoicesBackCallback from this fragment.
	 */
	private var backCallback: InvoicesBackCallback? = null
	/**
	 * Holds the pager callback registered in the last onViewCreated so it can be unregistered
	 * before a new one is registered on the same cached pager.
	 */
	private var pageChangeListener: InvoicesPageChangeListener? = null
	/**
	 * Assigned only in onCreateView once every required child view is found; reading it earlier
	 * throws UninitializedPropertyAccessException.
	 */
	private lateinit var binding: ContentBinding2
	/**
	 * Kept after the fragment's view is destroyed, so later onCreateView calls return this same
	 * hierarchy instead of inflating again.
	 */
	private var rootView: StyleableConstraintLayout? = null

	/**
	 * Read by openFilterDialog: 1 picks the status list with "sent", and any other value,
	 * including DEFAULT_REQUEST, picks the list with "new". The value is also carried in every
	 * InvoicesFilterEvent posted from the dialog.
	 */
	var mode = DEFAULT_REQUEST

	companion object {
		const val DEFAULT_REQUEST = 0

		@JvmStatic
		fun openFilterDialog(fragment: InvoicesFragment) {
			val currentFilter = fragment.viewModel.getCurrentInvoicesFilter()
			val initialFilter = fragment.viewModel.getInitialInvoicesFilter()
			val mode = fragment.mode

			// The two status lists differ only in their second entry; both use the
			// "Invoice.Statuses" translation group with the raw key as the item value.
			val invoiceStatusList = if (mode == 1) {
				listOf(
					InvoiceFilterDropdownItem(
						fragment.languageApi.translate("Invoice.Statuses", "all"),
						"all"
					),
					InvoiceFilterDropdownItem(
						fragment.languageApi.translate("Invoice.Statuses", "sent"),
						"sent"
					),
					InvoiceFilterDropdownItem(
						fragment.languageApi.translate("Invoice.Statuses", "approved"),
						"approved"
					),
					InvoiceFilterDropdownItem(
						fragment.languageApi.translate("Invoice.Statuses", "rejected"),
						"rejected"
					),
					InvoiceFilterDropdownItem(
						fragment.languageApi.translate("Invoice.Statuses", "storno"),
						"storno"
					)
				)
			} else {
				listOf(
					InvoiceFilterDropdownItem(
						fragment.languageApi.translate("Invoice.Statuses", "all"),
						"all"
					),
					InvoiceFilterDropdownItem(
						fragment.languageApi.translate("Invoice.Statuses", "new"),
						"new"
					),
					InvoiceFilterDropdownItem(
						fragment.languageApi.translate("Invoice.Statuses", "approved"),
						"approved"
					),
					InvoiceFilterDropdownItem(
						fragment.languageApi.translate("Invoice.Statuses", "rejected"),
						"rejected"
					),
					InvoiceFilterDropdownItem(
						fragment.languageApi.translate("Invoice.Statuses", "storno"),
						"storno"
					)
				)
			}

			// Payment status and invoice type choices are the same for every mode.
			val paymentStatusList = listOf(
				InvoiceFilterDropdownItem(
					fragment.languageApi.translate("Invoice.PaymentStatuses", "all"), "all"
				),
				InvoiceFilterDropdownItem(
					fragment.languageApi.translate("Invoice.PaymentStatuses", "paid"), "paid"
				),
				InvoiceFilterDropdownItem(
					fragment.languageApi.translate("Invoice.PaymentStatuses", "unpaid"), "unpaid"
				)
			)

			val invoiceTypeList = listOf(
				InvoiceFilterDropdownItem(
					fragment.languageApi.translate("Invoice.Types", "all"), "all"
				),
				InvoiceFilterDropdownItem(
					fragment.languageApi.translate("Invoice.Types", "invoice"), "invoice"
				),
				InvoiceFilterDropdownItem(
					fragment.languageApi.translate("Invoice.Types", "advance"), "advance"
				),
				InvoiceFilterDropdownItem(
					fragment.languageApi.translate("Invoice.Types", "creditNote"), "creditNote"
				),
				InvoiceFilterDropdownItem(
					fragment.languageApi.translate("Invoice.Types", "debitNote"), "debitNote"
				)
			)

			val createOf = InvoicesFilterDialog.Configuration(
				mode,
				defaultFromDayOffset = -6,
				defaultToDayOffset = 0,
				defaultDueFromDayOffset = -6,
				defaultDueToDayOffset = 0,
				showDueDateSelector = true,
				invoiceStatusList = invoiceStatusList,
				paymentStatusList = paymentStatusList,
				invoiceTypeList = invoiceTypeList
			)

			// Both filters go to the dialog: the current one shows what is selected now, the
			// initial one is what the dialog starts from.
			val dialog = InvoicesFilterDialog.newInstance(
				initialFilter,
				currentFilter,
				createOf
			)

			// The filter is stored in the shared view model before the event is posted, so a
			// subscriber that reads the view model on the event sees the new filter. Because the
			// event is sticky, a subscriber that registers later still receives the last one.
			dialog.onFilterSelected = {
				fragment.apply {
					viewModel.setCurrentInvoicesFilter(it)
					EventBus.getDefault().postSticky(InvoicesFilterEvent(fragment.mode))
				}
			}

			// Shown through the child fragment manager, so the dialog is tied to this fragment,
			// with an empty tag.
			dialog.show(fragment.childFragmentManager, "")
		}
	}

	/**
	 * Scoped to the activity through Koin, so every fragment in that activity resolving this type
	 * shares one filter state.
	 */
	val viewModel: InvoicesFilterViewModel by sharedViewModel()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		EventBus.getDefault().register(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = rootView
		if (view == null) {
			val inflatedView = inflater.inflate(R.layout.invoices_fragment, container, false)
			val layout = inflatedView as StyleableConstraintLayout
			// Tracks the id of the child view that is checked next, for the error message
			var missingId = R.id.guideline_horizontal_begin_70
			// Each lookup that succeeds moves missingId to the next required id before that id is
			// checked. The first null lookup falls through to the throw with that id; for example,
			// if the back button is absent, missingId is invoices_back_button when the nesting is
			// left.
			if (ViewBindings.findChildViewById<Guideline>(inflatedView, R.id.guideline_horizontal_begin_70) != null) {
				missingId = R.id.guideline_vertical_begin_24
				val guideline = ViewBindings.findChildViewById<Guideline>(inflatedView, R.id.guideline_vertical_begin_24)
				if (guideline != null) {
					missingId = R.id.guideline_vertical_end_24
					if (ViewBindings.findChildViewById<Guideline>(inflatedView, R.id.guideline_vertical_end_24) != null) {
						missingId = R.id.invoices_back_button
						val backButton = ViewBindings.findChildViewById<StyleableImageButton>(inflatedView, R.id.invoices_back_button)
						if (backButton != null) {
							missingId = R.id.invoices_filter_button
							val filterButton = ViewBindings.findChildViewById<StyleableImageButton>(inflatedView, R.id.invoices_filter_button)
							if (filterButton != null) {
								missingId = R.id.invoices_list_viewPager2
								val pager = ViewBindings.findChildViewById<ViewPager2>(inflatedView, R.id.invoices_list_viewPager2)
								if (pager != null) {
									missingId = R.id.invoices_sync_info
									val syncInfo = ViewBindings.findChildViewById<StyleableTextView>(inflatedView, R.id.invoices_sync_info)
									if (syncInfo != null) {
										missingId = R.id.invoices_tabLayout
										val tabLayout = ViewBindings.findChildViewById<TabLayout>(inflatedView, R.id.invoices_tabLayout)
										if (tabLayout != null) {
											missingId = R.id.invoices_title
											val title = ViewBindings.findChildViewById<StyleableTextView>(inflatedView, R.id.invoices_title)
											if (title != null) {
												missingId = R.id.lnceView
												val lnceView = ViewBindings.findChildViewById<LnceView>(inflatedView, R.id.lnceView)
												if (lnceView != null) {
													// Of the three guidelines checked, only the
													// vertical-begin one is passed on. The layout fills
													// two constructor slots.
													binding = ContentBinding2(
														layout, layout, guideline, backButton, filterButton, pager,
														syncInfo, tabLayout, title, lnceView
													)
													rootView = binding.getRoot()
													return rootView
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// getResourceName yields the full "package:type/entry" name, so the message identifies
			// the exact view that is missing.
			val resourceName = inflatedView.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: ".concat(resourceName))
		}
		// The cached root may still be attached to the old container. Adding a view that already
		// has a parent throws IllegalStateException, so it is detached first.
		val parent = view.parent
		if (parent is ViewGroup) {
			parent.removeView(rootView)
		}
		return rootView
	}

	override fun onResume() {
		super.onResume()
		// onResume runs every time the fragment returns to the foreground, so without this removal
		// the back callbacks would stack up. Each callback is also bound to viewLifecycleOwner and
		// is dropped when the view is destroyed.
		backCallback?.remove()
		activity?.getOnBackPressedDispatcher()?.let {
			it.addCallback(viewLifecycleOwner, InvoicesBackCallback(this).also { backCallback = it })
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		DialogHelper.attach(this)

		binding.primaryButton.setOnClickListener(ClickHandler(4, this))

		binding.secondaryButton.setOnClickListener(
			calromex.ClickHandler(
				7,
				this
			)
		)

		// Position and translated title pairs shared by the adapter and the TabConfigurator, so
		// pages and tab labels line up by index.
		val tabs = listOf(
			Pair(0, languageApi.translate("Invoices", "input")),
			Pair(1, languageApi.translate("Invoices", "output")),
			Pair(2, languageApi.translate("Invoices", "settings"))
		)

		val viewPager = binding.recyclerView as ViewPager2
		viewPager.adapter = InvoicesPagerAdapter(this, tabs)

		// With the root cached, onViewCreated can run again on the same pager instance, and this
		// keeps a single page callback attached.
		pageChangeListener?.let { viewPager.unregisterOnPageChangeCallback(it) }
		viewPager.registerOnPageChangeCallback(InvoicesPageChangeListener(this).also { pageChangeListener = it })

		// Swiping is off, so pages change only through the tabs or setCurrentItem.
		viewPager.isUserInputEnabled = false
		// With three pages, each one is at most two positions from another, so a limit of 3 keeps
		// every created page attached.
		viewPager.offscreenPageLimit = 3

		val tabLayout = binding.lnceView as TabLayout
		TabLayoutMediator(
			tabLayout, viewPager, TabConfigurator(
				2,
				tabs
			)
		).attach()

		// Every new view starts on the first tab, without a scroll animation.
		tabLayout.getTabAt(0)?.select()
		viewPager.setCurrentItem(
			0, false
		)

		// Guards the one-time setup, so recreating the view keeps whatever filter the user has
		// already chosen.
		if (!filterInitialized) {
			filterInitialized = true
			viewModel.setInitialInvoicesFilter(
				InvoicesFilter(
					fromDate = DateUtils.addDays(-7),
					untilDate = DateUtils.now(),
				)
			)
			// Runs after setInitialInvoicesFilter, so the initial filter is already in the view
			// model when the current filter is set up.
			viewModel.initCurrentFilter()
		}

	}

	override fun onDestroy() {
		// Pairs with the registration in onCreate, so the subscription covers the whole fragment
		// lifetime, not only the view's.
		EventBus.getDefault().unregister(this)
		super.onDestroy()
	}

	/**
	 * Receives InvoicesEvent posts from the default bus between onCreate and onDestroy.
	 */
	@Subscribe
	fun onEvent(event: InvoicesEvent) {
		throw NullPointerException()
	}
}
