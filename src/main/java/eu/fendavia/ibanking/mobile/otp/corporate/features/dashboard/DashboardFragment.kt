/*
 * Builds the corporate dashboard screen: a header with the profile photo, the legal entity name,
 * notification and offers buttons, a tabbed pager, and four child fragments for fast pay,
 * products, latest activity and exchange rates. onCreate loads the profile widget state into a
 * companion field. onCreateView binds the views by hand. onViewCreated wires the observers, click
 * handlers and child fragments, then sends the first network requests. Results come back through
 * LiveData: unread counts set the bell icon, document and profile results go to
 * DashboardDataObserver, and promo events are routed by onCrmEvent to layout pages through
 * navigateToPage. The binding must exist before any method that touches views is called,
 * resizeHeader included.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.seldedex.holos.data.common.LayoutType
import androidx.viewbinding.ViewBindings.findChildViewById
import navigation.navigateTo
import app.profile.UserProfileWidgetState
import databinding.DashboardBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.exchangeRateList.ExchangeRateListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.fastPay.FastPayFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity.LatestActivityFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.products.DashboardProductsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmSaleModule
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.vm.PromoViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.di.vm.GetDocumentTypeUploadPreviewV4ViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.request.GetDocumentTypeUploadPreviewV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.response.DocumentTypeUploadPreviewV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.request.GetUserDataProfileSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.vm.ProfileViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import events.postEvent
import extensions.toPx
import dialogs.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.legalentity.LegalEntityHolder
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity
import legalentity.LegalEntityUpdatedEvent
import app.nav.NavDirection
import navigation2.NavigationOptions
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.layout.LayoutCache
import session.SessionHolder
import dashboard.actions.DashboardTabSelectionListener
import dashboard.actions.DashboardTabsAdapter
import cards.viewmodel2.CardEvent

/**
 * The binding is built by hand in onCreateView. The view models, the helper and the caches are
 * Koin delegates, resolved lazily on first use.
 */
class DashboardFragment : BaseFragment<Any>() {

    /**
     * Assigned only in onCreateView. Every method here and the companion's resizeHeader read it,
     * so calling them before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DashboardBinding

    /**
     * The profile, messages and document view models are scoped to this fragment. The promo and
     * navigation view models come from the host activity, so their state is shared with other
     * fragments of that activity.
     */
    private val profileViewModel: ProfileViewModel by viewModel()
    private val promoViewModel: PromoViewModel by sharedViewModel()
    private val messagesViewModel: MessagesViewModel by viewModel()
    private val documentUploadViewModel: GetDocumentTypeUploadPreviewV4ViewModel by viewModel()
    val navigationViewModel: NavigationViewModel by sharedViewModel()
    private val wizardDialogHelper: WizardDialogHelper by inject()
    /**
     * Both are injected LayoutCache references. pageRepository resolves page slugs in
     * navigateToPage, and configCache reads the stored widget state in onCreate.
     */
    private val pageRepository: LayoutCache by inject()
    private val configCache: LayoutCache by inject()

    companion object {
        // Kept in the companion, so one value serves every dashboard instance. onCreate overwrites
        // it on each creation, and it is never left null after the first one.
        @JvmField
        var userProfileConfig: UserProfileWidgetState? = null

        // Sets the app bar and pager heights for the compact or the regular header
        @JvmStatic
        fun resizeHeader(fragment: DashboardFragment, isCompact: Boolean) {
            // Compact sets 292 for the app bar and 190 for the pager, regular sets 312 and 210, so
            // both shrink by the same 20 before toPx. The params are reassigned, not only mutated,
            // so the view lays itself out again.
            val appBarParams = fragment.binding.appBar.layoutParams
            appBarParams.height = (if (isCompact) 292 else 312).toPx()
            fragment.binding.appBar.layoutParams = appBarParams
            val pagerParams = fragment.binding.viewPager.layoutParams
            pagerParams.height = (if (isCompact) 190 else 210).toPx()
            fragment.binding.viewPager.layoutParams = pagerParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the stored UserProfileConfiguration_Android state of the dashboard for the
        // CORPORATE_AUTHORIZED layout. When nothing comes back (null), UserProfileWidgetState(0)
        // is stored instead, so readers of userProfileConfig always get a value.
        configCache.readWidgetState(
            LayoutType.CORPORATE_AUTHORIZED,
            "dashboard",
            "UserProfileConfiguration_Android",
            UserProfileWidgetState::class.java
        )?.let {
            userProfileConfig = it
        } ?: run {
            userProfileConfig = UserProfileWidgetState(0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching. The views are then looked up one by one in a fixed order,
        // and each lookup must succeed before the next is tried.
        val view = inflater.inflate(R.layout.dashboard_fragment, container, false)
        // id always holds the ID looked up last. If dashboard_products is absent, for example, the
        // chain stops there and the thrown message names dashboard_products.
        var id = R.id.app_bar
        val appBar = findChildViewById(view, id) as AppBarLayout?
        if (appBar != null) {
            id = R.id.container
            // Several views are only checked for presence and never kept in the binding. The four
            // child frames among them must still exist, because onViewCreated replaces fragments
            // into them by ID.
            if ((findChildViewById(view, id) as StyleableConstraintLayout?) != null) {
                id = R.id.crm_offers_button
                val crmOffersButton = findChildViewById(view, id) as StyleableImageButton?
                if (crmOffersButton != null) {
                    id = R.id.dashboard_container
                    if ((findChildViewById(view, id) as ConstraintLayout?) != null) {
                        id = R.id.dashboard_fast_pay
                        if ((findChildViewById(view, id) as FrameLayout?) != null) {
                            id = R.id.dashboard_header_background
                            val headerBackground = findChildViewById<View>(view, id)
                            if (headerBackground != null) {
                                id = R.id.dashboard_header_static_container
                                if ((findChildViewById(view, id) as ConstraintLayout?) != null) {
                                    id = R.id.dashboard_latest_activity
                                    if ((findChildViewById(view, id) as FrameLayout?) != null) {
                                        id = R.id.dashboard_notifications_button
                                        val notificationsButton = findChildViewById(view, id) as StyleableImageButton?
                                        if (notificationsButton != null) {
                                            id = R.id.dashboard_products
                                            if ((findChildViewById(view, id) as FrameLayout?) != null) {
                                                id = R.id.dashboard_profile_icon
                                                val profileIcon = findChildViewById(view, id) as StyleableImageView?
                                                if (profileIcon != null) {
                                                    id = R.id.dashboard_profile_icon_card
                                                    if ((findChildViewById(view, id) as StyleableCardView?) != null) {
                                                        id = R.id.dashboard_tabLayout
                                                        val tabLayout = findChildViewById(view, id) as TabLayout?
                                                        if (tabLayout != null) {
                                                            id = R.id.dashboard_today_exchange_rate
                                                            if ((findChildViewById(view, id) as FrameLayout?) != null) {
                                                                id = R.id.dashboard_username
                                                                val username = findChildViewById(view, id) as StyleableTextView?
                                                                if (username != null) {
                                                                    id = R.id.dashboard_viewPager2
                                                                    val viewPager = findChildViewById(view, id) as ViewPager2?
                                                                    if (viewPager != null) {
                                                                        id = R.id.home_profile_photo_background
                                                                        if (findChildViewById<View>(view, id) != null) {
                                                                            id = R.id.scroll_view
                                                                            val scrollView = findChildViewById(view, id) as ScrollView?
                                                                            if (scrollView != null) {
                                                                                id = R.id.swipe_to_refresh
                                                                                val swipeToRefresh = findChildViewById(view, id) as SwipeRefreshLayout?
                                                                                if (swipeToRefresh != null) {
                                                                                    id = R.id.tabLayout_container
                                                                                    val tabLayoutContainer = findChildViewById(view, id) as ConstraintLayout?
                                                                                    if (tabLayoutContainer != null) {
                                                                                        // The root itself is cast to ConstraintLayout. A
                                                                                        // root of another type throws ClassCastException
                                                                                        // here instead of the missing-view message.
                                                                                        val root = view as ConstraintLayout
                                                                                        // The arguments follow the order of the
                                                                                        // DashboardBinding constructor. Only these twelve
                                                                                        // views are reachable through binding afterwards.
                                                                                        binding = DashboardBinding(
                                                                                            root, appBar, crmOffersButton, headerBackground,
                                                                                            notificationsButton, profileIcon, tabLayout, username,
                                                                                            viewPager, scrollView, swipeToRefresh, tabLayoutContainer
                                                                                        )
                                                                                        return root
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
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.displayIcon(this)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. A success
        // with null data leaves the icon as it is.
        messagesViewModel.unreadPostCountResult.observe(viewLifecycleOwner) { count ->
            // Any unread post shows the "has notifications" icon; an error shows the empty one.
            if (count.isSuccess()) count.data?.let {
                binding.notificationsButton.loadImage(if (it.unreadCount > 0) "ic_notifikacije_ima.png" else "ic_notifikacije_nema.png")
            } else binding.notificationsButton.loadImage("ic_notifikacije_nema.png")
        }

        // Both results go to a DashboardDataObserver bound to this fragment and told apart by the
        // integer 0 or 1. They are registered before the requests further down are sent.
        documentUploadViewModel.liveData.observe(viewLifecycleOwner, DashboardDataObserver(this, 0))
        profileViewModel.liveData.observe(viewLifecycleOwner, DashboardDataObserver(this, 1))

        // With no legal entity result in the session, -1 is sent as the principal ID instead of
        // failing. The document request below uses the same fallback.
        val principalID = SessionHolder.legalEntityResult?.principalID ?: -1
        profileViewModel.getUserDataProfile(
            GetUserDataProfileSOG(principalID)
        )

        // Registers the promo observer and then asks the promo view model to show its offers.
        observePromos()

        binding.notificationsButton.setSafeOnClickListener { navigateToNotification() }
        binding.profileIcon.setSafeOnClickListener { showProfileOptions() }

        binding.crmOffersButton.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.toolbar_button_bg,
        )

        binding.crmOffersButton.setSafeOnClickListener {
            // Until the promo view model holds offers (allOffers is null), a tap does nothing.
            // Otherwise the list is passed as a Parcelable array under the offers key.
            val offers = promoViewModel.allOffers ?: return@setSafeOnClickListener

            findNavController().navigate(
                R.id.action_to_crm_offers,
                Bundle().apply { putParcelableArray("offers", offers.toTypedArray()) },
                null,
                null
            )
        }

        // Tabs are set up before the child fragments are committed.
        initializeTabs()

        // Each container gets a new child fragment. Replace swaps out any fragment already in that
        // frame, so a recreated view does not stack a second copy. The four commits are separate
        // transactions that run asynchronously.
        childFragmentManager.beginTransaction().replace(R.id.dashboard_fast_pay, FastPayFragment())
            .commit()
        childFragmentManager.beginTransaction()
            .replace(R.id.dashboard_products, DashboardProductsFragment()).commit()
        childFragmentManager.beginTransaction()
            .replace(R.id.dashboard_latest_activity, LatestActivityFragment()).commit()
        childFragmentManager.beginTransaction()
            .replace(R.id.dashboard_today_exchange_rate, ExchangeRateListFragment()).commit()

        // The header drawable is cast to GradientDrawable so that its color, shape and corner
        // radii can be set.
        val backgroundDrawable =
            context?.let { ContextCompat.getDrawable(it, R.drawable.dashboard_header_bg) } as GradientDrawable

        backgroundDrawable.run {
            // mutate gives this drawable its own state, so changing its color and corners does not
            // alter other drawables loaded from dashboard_header_bg.
            mutate()
            color = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dashboardHeaderBackground
                )
            )
            // The radii below are four x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so the final 30, 30 pair is the one that rounds.
            shape = GradientDrawable.RECTANGLE
            // Only the bottom-left corner is rounded
            cornerRadii = floatArrayOf(
                0.toPx().toFloat(),
                0.toPx().toFloat(),
                0.toPx().toFloat(),
                0.toPx().toFloat(),
                0.toPx().toFloat(),
                0.toPx().toFloat(),
                30.toPx().toFloat(),
                30.toPx().toFloat(),
            )
            InsetDrawable(
                this,
                24.toPx()
            )
        }

        // The mutated GradientDrawable itself becomes the header background.
        binding.headerBackground.background = backgroundDrawable

        // Swipe-to-refresh is on only while the scroll view sits at the top (scrollY 0). At
        // scrollY 120, for example, it is off, so a downward drag scrolls the content back instead
        // of starting a refresh.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            binding.swipeToRefresh.isEnabled = binding.scrollView.scrollY == 0
        }

        // These requests feed the observers registered above: the unread count for the bell, and
        // the uploaded image preview for the profile icon.
        messagesViewModel.refreshUnreadCount()
        // The UPLOADIMG order type key is sent with an empty value. The ticket may be null when
        // the session has no legal entity result.
        documentUploadViewModel.getDocumentTypeUploadPreviewV4(
            GetDocumentTypeUploadPreviewV4(
                orderType = mapOf("UPLOADIMG" to ""),
                principalId = SessionHolder.legalEntityResult?.principalID ?: -1,
                ticket = SessionHolder.legalEntityResult?.ticket
            )
        )
        // Passes the child fragment manager and the OTP_INTRO media type to the wizard helper.
        wizardDialogHelper.showWizardMediaIfNotSeen(
            childFragmentManager,
            WizardDialog.WizardMediaType.OTP_INTRO
        )
    }

    fun observePromos() {
        // Every uiState value goes through onCrmEvent. It ignores IndexEvent and any event it does
        // not list, and navigates for the rest.
        promoViewModel.uiState.observe(viewLifecycleOwner) { onCrmEvent(it) }

        promoViewModel.showPromoOffers(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so offers are asked for again each time the user comes back to the
        // dashboard. On the first display it follows the call made in observePromos.
        promoViewModel.showPromoOffers(childFragmentManager)
    }

    @SuppressLint("CheckResult")
    fun loadDefaultProfileImage() {
        // Fallback for the profile icon, used when the uploaded preview cannot be decoded or
        // shown.
        binding.profileIcon.loadImage("ico_profile_default.png")
    }

    private fun initializeTabs() {
        // Each pair is a tab number and its translated name. The mediator below reads the name by
        // pager position, so list order is tab order: Accounts first, Cards second.
        val tabsInfo = listOf(
            1 to getLanguageApi().translate("Home.AccountsTab", "tabName"),
            2 to getLanguageApi().translate("Home.CardsTab", "tabName"),
        )
        // Tab selections go to a DashboardTabSelectionListener built with this fragment, and the
        // pages come from a DashboardTabsAdapter given the same list.
        val onTabSelectedListener = DashboardTabSelectionListener(this)
        binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        binding.viewPager.adapter = DashboardTabsAdapter(this, tabsInfo)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabsInfo[position].second
        }.attach()
        // Swiping the pager is disabled, so pages change only through the tab layout.
        binding.viewPager.isUserInputEnabled = false
    }

    private fun navigateToNotification() {
        // Goes through the shared navigation view model with the fenriVioMenuFragment destination.
        navigateTo(R.id.fenriVioMenuFragment, navigationViewModel)
    }

    private fun showProfileOptions() {
        val languageApi = getLanguageApi()
        // The settings option has no subtitle. The change company option shows the current legal
        // entity name, or nothing when the session has no legal entity.
        val options = listOf(
            OptionItem(
                "settings",
                "ic_settings.png",
                languageApi.translate("ProfileOptions", "settings"),
                null
            ),
            OptionItem(
                "changeCompany",
                "ic_promeni_firmu.png",
                languageApi.translate("ProfileOptions", "company"),
                SessionHolder.legalEntityResult?.legalEntity?.name
            ),
        )
        val sheet = OptionsBottomSheetDialog.newInstance(options)
        // A click on either option goes to a DashboardOptionListener built with this fragment.
        sheet.itemClickListener = DashboardOptionListener(this)
        sheet.show(childFragmentManager, "")
    }

    // Decodes the uploaded preview off the main thread and shows it as a round profile icon
    fun onGetDocumentTypeUploadPreviewV4Success(value: List<DocumentTypeUploadPreviewV4>) {
        // Launched in the fragment's lifecycleScope, so the work is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            // Any failure falls back to the default icon, such as an empty list (value[0] throws)
            // or content that is not valid Base64.
            runCatching {
                val decodedImage = withContext(Dispatchers.IO) {
                    val bytes = Base64.decode(value[0].documentContent, Base64.DEFAULT)
                    // Returns null instead of throwing when the bytes do not form an image.
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }
                // If the fragment has detached by the time decoding ends (context null), nothing
                // is loaded. The decoded bitmap is never written to Glide's disk cache.
                context?.let { ctx ->
                    Glide.with(ctx)
                        .asBitmap()
                        .transform(CenterCrop(), CircleCrop())
                        .load(decodedImage)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(binding.profileIcon)
                }
            }.onFailure {
                loadDefaultProfileImage()
            }
        }
    }

    fun openChooseLegalEntityDialog(legalEntities: ArrayList<LegalEntity>) {
        // Choosing an entity posts a LegalEntityHolder event that carries it. Closing the dialog
        // does nothing.
        ChooseLegalEntityDialog.newInstance(legalEntities).apply {
            onEntitySelected = { postEvent(LegalEntityHolder(it)) }
            onClose = {}
        }.show(childFragmentManager, "")
    }

    // The CRM offer events, each to its page (module, where the offer names one)
    private fun onCrmEvent(event: CardEvent) {
        // IndexEvent returns early. Together with the else branch below, it is one of the events
        // that cause no navigation.
        if (event is CardEvent.IndexEvent) return
        // Most events map to a layout page slug, and some also to a CrmSaleModule. ToggleEvent,
        // for example, opens the profile page with CrmPromo set to SETTINGS, and QueryEvent opens
        // paymentOrder with no arguments. DeleteEvent skips the page lookup and goes straight to
        // the exchange rate fragment, expanded.
        when (event) {
            is CardEvent.DashboardEvent -> navigateToPage("dashboard", null)
            is CardEvent.SubmitEvent -> navigateToPage("profile", null)
            is CardEvent.ToggleEvent -> navigateToPage("profile", CrmSaleModule.SETTINGS)
            is CardEvent.CancelEvent -> navigateToPage("profile", CrmSaleModule.OFFICER)
            is CardEvent.PauseEvent -> navigateToPage("profile", CrmSaleModule.PACKAGE_DETAILS)
            is CardEvent.EditEvent, is CardEvent.SelectEvent, is CardEvent.RetryEvent -> navigateToPage("profile", CrmSaleModule.SETTINGS)
            is CardEvent.KillEvent -> navigateToPage("ips", CrmSaleModule.IPS_SCAN)
            is CardEvent.LoadEvent -> navigateToPage("ips", CrmSaleModule.IPS_SHOW)
            is CardEvent.UpdateEvent -> navigateToPage("fenriVio", CrmSaleModule.SUGGESTION)
            is CardEvent.QueryEvent -> navigateToPage("paymentOrder", null)
            is CardEvent.ModifyEvent -> navigateToPage("loans", null)
            is CardEvent.AddEvent -> navigateToPage("accounts", null)
            is CardEvent.BackEvent -> navigateToPage("cards", null)
            is CardEvent.GoEvent -> navigateToPage("exchange_office", null)
            is CardEvent.DeleteEvent -> findNavController().navigate(R.id.exchangeRateFragment, androidx.core.os.bundleOf("initialState" to "expanded"))
            is CardEvent.JumpEvent -> navigateToPage("inflows", null)
            is CardEvent.InitEvent -> navigateToPage("e_invoices", null)
            is CardEvent.MessageEvent -> event.message?.let {
                // The message is opened as a URI with ACTION_VIEW. If no activity can handle it or
                // the parse fails, the exception is swallowed and nothing happens. A null message
                // does nothing.
                runCatching { startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(it))) }
            }
            else -> Unit
        }
    }

    fun navigateToPage(slug: String, module: CrmSaleModule?) {
        // A slug with no page in the CORPORATE_AUTHORIZED layout ends the call quietly, with no
        // navigation.
        val page = pageRepository.findPage(LayoutType.CORPORATE_AUTHORIZED, slug) ?: return

        val options = NavigationOptions()
        // Only a module adds arguments: its enum name goes under CrmPromo, so OFFICER is sent as
        // the string OFFICER. With null, the options carry no args.
        if (module != null) {
            options.args = androidx.core.os.bundleOf("CrmPromo" to module.name)
        }
        // Navigation goes by page ID through the activity-shared navigation view model, not the
        // fragment's nav controller.
        navigationViewModel.navigate(
            NavDirection.ToPage(
                page.pageID,
                options
            )
        )
    }

    @SuppressLint("SetTextI18n")
    fun updateLegalEntityName() {
        // When the session has no name, the username text keeps its old value.
        SessionHolder.legalEntityResult?.legalEntity?.name?.let {
            binding.username.text = it
        }

        // LegalEntityUpdatedEvent is posted on the default EventBus even when the name was
        // missing.
        EventBus.getDefault().post(LegalEntityUpdatedEvent)
    }
}
