/*
 * Shows a paged list of message threads for one post type, chosen by the subclass, with a filter
 * dialog, multi-selection, bulk mark-as-read and bulk delete. onRefresh turns the applied filter
 * into a request and sends it into the view model's filterChannel, and onViewCreated submits each
 * PagingData from threadListFlow to the adapter. The adapter's load-state listener switches
 * between list, progress, error and no-content views. Selection state lives in the adapter's
 * LiveData, which observeAdapter watches to update the action buttons. EventBus events and the
 * view model's bulk-action results also lead back to onRefresh.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import app.binding.OtpScreenBinding
import dates.DateUtils
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.DeleteThreadList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.ThreadListWithFilterList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request.UpdatePostStatusList
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog.MessagesFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog.MessagesFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.adapter.MessagesLoadStateAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.fenrivio.FenriVioMenuVisibility
import app.fenrivio.FenriVioThreadEvent
import app.fenrivio.MessageListRefreshEvent
import events.SelectionModeChangedEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.fenrivio.ui2.MessageItemActionHandler
import fenrivio.ui.MessageListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.SessionHolder
import bundles.BundleUtils

/**
 * Subclasses supply the post type and the navigation for opening an existing thread or starting a
 * new one.
 */
abstract class MessagesFragment : BaseFragment<Any>() {

	/**
	 * Assigned inside the getOrCreateView block and read by every listener and UI update below.
	 */
	lateinit var binding: OtpScreenBinding

	/**
	 * Created on the first onViewCreated only; updateSelectionButton checks isInitialized before
	 * using it, while onBackPressed does not.
	 */
	lateinit var messagesAdapter: MessageListAdapter

	/**
	 * Fragment-scoped, so the filters and result LiveData it holds outlive view recreation;
	 * sharedViewModel below is shared across the activity.
	 */
	private val viewModel: MessagesViewModel by viewModel()

	private val sharedViewModel: NavigationViewModel by activityViewModel()

	private val systemParams: SystemParams by inject()

	/**
	 * Sent as postTypeID in every list request; the value 4 also hides the filter control.
	 */
	abstract fun getPostTypeId(): Int

	/** Set once the list, its adapter and listeners are set up (the first view creation). */
	var initialized = false

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The result is forced non-null with !!, so a null from getOrCreateView throws here.
		return getOrCreateView {
			val view = inflater.inflate(R.layout.messages_fragment, container, false)

			// Looks up a required child view, failing with the resource name of the missing ID
			fun <T : View> requireChild(id: Int): T =
				ViewBindings.findChildViewById<T>(view, id)
					?: throw NullPointerException(
						"Missing required view with ID: ".plus(view.resources.getResourceName(id))
					)

			// Arguments are positional and must follow OtpScreenBinding's parameter order; any
			// missing ID throws before binding is assigned.
			binding = OtpScreenBinding(
				view as StyleableConstraintLayout,
				requireChild<StyleableImageButton>(R.id.archive_icon),
				requireChild<StyleableImageButton>(R.id.back),
				requireChild<ErrorView>(R.id.error_view),
				requireChild<ExtendedFloatingActionButton>(R.id.fab_mark_all),
				requireChild<StyleableImageButton>(R.id.filter_icon),
				requireChild<RecyclerView>(R.id.inbox_recycler_view),
				requireChild<ProgressBar>(R.id.listUpdateProgressBar),
				requireChild<StyleableImageButton>(R.id.mark_as_read_icon),
				requireChild<Group>(R.id.multi_mode_actions),
				requireChild<StyleableImageButton>(R.id.new_message),
				requireChild<ProgressBar>(R.id.progressBar),
				requireChild<Group>(R.id.single_mode_actions),
				requireChild<StyleableTextView>(R.id.title),
			)
			binding.root
		}!!
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registered in onCreate and unregistered in onDestroy, so subscriptions span the
		// fragment's whole life rather than just its view's.
		EventBus.getDefault().register(this)
		// Bound to this fragment as LifecycleOwner, so the callback is only active while the
		// fragment is at least started.
		activity?.onBackPressedDispatcher?.addCallback(this) {
			onBackPressed()
		}
	}

	/**
	 * Uses the default POSTING thread mode, so onRefresh runs on whichever thread posted the
	 * event.
	 */
	@Subscribe
	fun onEvent(event: MessageListRefreshEvent) {
		onRefresh()
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onEvent(option: FenriVioThreadEvent) {
		// The sticky event is removed first so a later registration does not reopen the same
		// thread; the menu is then hidden.
		EventBus.getDefault().removeStickyEvent(option)
		openMessage(option.threadId)
		EventBus.getDefault().post(FenriVioMenuVisibility(false))
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: SelectionModeChangedEvent) {
		onSelectionModeChanged()
	}

	override fun onDestroy() {
		super.onDestroy()
		EventBus.getDefault().unregister(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		EventBus.getDefault().post(FenriVioMenuVisibility(true))
		// The setup block runs once per fragment instance; later view creations only re-attach
		// observers.
		if (!initialized) {
			initialized = true
			with(viewModel) {
				// The active filter always spans one day back to today with MaxMonthDifference 1;
				// appliedFilter is filled only when null, so a filter kept in the view model
				// survives.
				activeFilter =
					MessagesFilter(
						DateUtils.shiftedDate(-1),
						DateUtils.currentDate(),
						MaxMonthDifference = 1
					)

				// Initialize applied filter
				if (appliedFilter == null) {
					val currentFilter = activeFilter
					// A separate MessagesFilter with the same field values, so the active and
					// applied filters are distinct objects.
					appliedFilter = currentFilter?.let {
						MessagesFilter(
							it.fromDate,
							it.toDate,
							it.postStateFilter,
							it.unreadOnly,
							it.postTypeFilter,
							it.searchString,
							it.MaxMonthDifference
						)
					}
				}
			}
			binding.formLayout.setOnClickListener {
				sharedViewModel.navigateToDashboard()
			}
			// The filter is not offered for post type 4
			if (getPostTypeId() == 4) binding.subtitleText.hide()
			binding.secondaryButton.showView()
			// The icon is loaded inside a coroutine on the fragment's lifecycleScope.
			lifecycleScope.launch {
				binding.secondaryButton.icon = imageApi.loadImage("ic_oznaci_sve.png")
			}
			binding.secondaryButton.text = languageApi.getString("FenriVio", "markAll")
			updateSelectionButton()
			binding.secondaryButton.setOnClickListener {
				messagesAdapter.selectAllItems()
			}
			binding.contentLayout.setOnClickListener {
				if (messagesAdapter.selectedItems.isNotEmpty()) {
					// Every selected item's thread ID is sent for deletion, as a JSON array like the
					// row's archive option sends, for example [101,102].
					deleteThread(JSONArray(messagesAdapter.selectedItems.map { it.threadID }).toString())
				}
			}
			binding.guidelineStart.setOnClickListener {
				openNewMessage()
			}
			binding.subtitleText.setOnClickListener {
				val filterFragmentDialog =
					MessagesFilterDialog.newInstance(viewModel.activeFilter!!, viewModel.appliedFilter!!)
				// Applying replaces the applied filter and reloads; the !! calls rely on both
				// filters having been set in the block above.
				filterFragmentDialog.onApply = {
						viewModel.appliedFilter = it
						onRefresh()
					}
				filterFragmentDialog.show(childFragmentManager, "filterDialog")
			}
			binding.toggleSwitch.setOnClickListener {
				// Sends selected post IDs as a comma-joined string, for example "7,9", unlike
				// delete's JSON array of thread IDs.
				updatePostStatus(messagesAdapter.selectedItems.joinToString(",") { it.postID.toString() })
			}
			// Initialize list
			messagesAdapter =
				MessageListAdapter(MessageItemActionHandler(this@MessagesFragment))
			(binding.hintText as RecyclerView).apply {
				// Paging shows the prepend state in the header and the append state in the footer,
				// both through MessagesLoadStateAdapter.
				adapter = messagesAdapter.withLoadStateHeaderAndFooter(
					header = MessagesLoadStateAdapter(
						messagesAdapter,
					),
					footer = MessagesLoadStateAdapter(
						messagesAdapter,
					)
				)
				layoutManager = LinearLayoutManager(context)
				setHasFixedSize(true)
			}
			// Each visibility follows the source refresh state: NotLoading shows the list and
			// select-all button, Loading shows progress, Error shows the error view with a retry
			// that calls onRefresh.
			messagesAdapter.addLoadStateListener { loadState ->
				binding.hintText.isVisible = loadState.source.refresh is LoadState.NotLoading
				binding.secondaryButton.isVisible = loadState.source.refresh is LoadState.NotLoading
				binding.guidelineEnd.isVisible = loadState.source.refresh is LoadState.Loading
				binding.primaryButton.isVisible = loadState.source.refresh is LoadState.Error
				if (loadState.source.refresh is LoadState.Error) {
					with(binding.primaryButton as ErrorView) {
						with(loadState.source.refresh as LoadState.Error) {
							showMessage(
								error.message
							) {
								onRefresh()
							}
						}
					}
				}
				// True only once paging reports the end with no items, for example a filter whose
				// first page is empty; it then hides the list and shows no-content with a retry.
				val noItems =
					loadState.append is LoadState.NotLoading && loadState.append.endOfPaginationReached && messagesAdapter.itemCount == 0
				if (noItems) {
					with(binding.primaryButton as ErrorView) {
						binding.secondaryButton.hide()
						binding.guidelineEnd.hideView()
						binding.hintText.hideView()
						showNoContent(
							languageApi.getString(
								"FenriVio",
								"noData"
							)
						) {
							onRefresh()
						}
					}
				}
			}

			// Observe changes in selection mode and selected item count
			observeAdapter()
			// Initial data load
			onRefresh()
		} else {
			// Observers bound to viewLifecycleOwner end with the previous view, so they are
			// attached again here.
			observeAdapter()
		}
		// Re-observed on every view creation; LiveData hands a new observer its latest value, so
		// an earlier result triggers another onRefresh.
		viewModel.updatePostStatusResult.observe(
			viewLifecycleOwner,
			Observer {
				onRefresh()
			}
		)
		viewModel.deleteThreadResult.observe(
			viewLifecycleOwner,
			Observer {
				onRefresh()
			}
		)
		// Collection pauses below STARTED, and collectLatest abandons an unfinished submitData
		// when newer PagingData arrives.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			viewModel.threadListFlow.collectLatest { pagingData ->
				messagesAdapter.submitData(pagingData)
			}
		}
	}

	/**
	 * Shows the mark-as-read icon only while an unread message is selected and switches the
	 * icon and text of the select-all button depending on whether all items are selected
	 */
	private fun updateSelectionButton() {
		// Nothing to update until the adapter exists
		if (!::messagesAdapter.isInitialized) {
			return
		}

		// Runs in a coroutine so the image loads can happen there.
		lifecycleScope.launch {
			val selectedItems = messagesAdapter.selectedItems
			// Any selected item whose postStateCode is not "READ" counts as unread; an empty
			// selection hides the icon.
			val containsUnread = selectedItems.any { it.postStateCode != "READ" }
			binding.toggleSwitch.visibility = if (containsUnread) View.VISIBLE else View.GONE
			// Check if all items are selected to switch button icon
			// NOTE: This relies on `messagesAdapter.snapshot()` which might only contain loaded items.
			if (messagesAdapter.selectedItems.size >= messagesAdapter.snapshot().items.size) {
				binding.secondaryButton.icon = imageApi.loadImage("ic_ponisti.png")
				binding.secondaryButton.text = languageApi.getString("FenriVio", "unmarkAll")
			} else {
				binding.secondaryButton.icon = imageApi.loadImage("ic_oznaci_sve.png")
				binding.secondaryButton.text = languageApi.getString("FenriVio", "markAll")
			}
		}
	}

	fun updatePostStatus(postList: String) {
		// footerText is shown before the request, and the reload happens when
		// updatePostStatusResult emits.
		binding.footerText.showView()
		viewModel.updatePostStatusList(
			UpdatePostStatusList(
				postList,
			),
		)
	}

	fun deleteThread(thread: String) {
		binding.footerText.showView()
		// The ticket is null when SessionHolder holds no legal entity result.
		viewModel.deleteThreadList(
			DeleteThreadList(
				thread,
				SessionHolder.legalEntityResult?.ticket,
			),
		)
	}

	fun onSelectionModeChanged() = updateSelectionButton()

	/**
	 * Does nothing while no filter is applied. Otherwise, for example unreadOnly false and type 3,
	 * the map starts as subsystemCode CORPORATE, postTypeID 3, unreadOnly false and pageNumber 0,
	 * and only non-null filter fields are added.
	 */
	fun onRefresh() {
		val filter = viewModel.appliedFilter
		if (filter != null) {
			val filterParams =
				mutableMapOf<String, Any>(
					"subsystemCode" to "CORPORATE",
					"postTypeID" to getPostTypeId(),
					"unreadOnly" to filter.unreadOnly,
					"pageNumber" to INITIAL_POSITION,
				)

			filter.searchString?.let {
				filterParams["searchString"] = it
			}

			filter.toDate?.let {
				// Dates are formatted as day.month.year, for example 05.03.2024.
				filterParams["dateTo"] = it.run {
					BundleUtils.formatDate(this, "dd.MM.yyyy")
				}
			}

			filter.fromDate?.let {
				filterParams["dateFrom"] = it.run {
					BundleUtils.formatDate(this, "dd.MM.yyyy")
				}
			}

			filter.postTypeFilter?.let {
				filterParams["filterPostTypeID"] = it.postTypeID
			}

			// Sends without suspending; the view model turns each request into new PagingData on
			// threadListFlow.
			viewModel.filterChannel.trySend(
				ThreadListWithFilterList(
					filterParams,
					SessionHolder.legalEntityResult?.ticket,
				),
			)
		}
	}

	abstract fun openMessage(messageId: Int)

	abstract fun openNewMessage()

	fun onBackPressed() {
		// The first back press in selection mode only clears the selection, and the next one
		// leaves for the dashboard; a null selectionMode value throws.
		if (messagesAdapter.selectionMode.value!!) {
			messagesAdapter.clearSelection()
		} else {
			sharedViewModel.navigateToDashboard()
		}
	}

	// Observes the adapter's selection mode and selected item count
	private fun observeAdapter() {
		with(messagesAdapter) {
			// Update the UI when the selection mode changes
			selectionMode.observe(viewLifecycleOwner) { isInSelectionMode ->
				updateSelectionButton()
				// Entering selection mode with nothing selected selects every item.
				if (isInSelectionMode && selectedCount.value == 0) {
					selectAllItems()
				}
				// inputField and guidelineBottom alternate, so exactly one of them is visible for
				// each mode.
				binding.inputField.isVisible = isInSelectionMode
				binding.guidelineBottom.isVisible = !isInSelectionMode
			}
			// Also, update the UI when the number of selected items changes.
			selectedCount.observe(viewLifecycleOwner) {
				updateSelectionButton()
			}
		}
	}

	fun showList() {
		// Hides hintText and shows guidelineEnd.
		binding.hintText.hideView()
		binding.guidelineEnd.show()
	}

	companion object {
		/**
		 * Every refresh requests the list from this page number.
		 */
		private const val INITIAL_POSITION = 0
	}
}
