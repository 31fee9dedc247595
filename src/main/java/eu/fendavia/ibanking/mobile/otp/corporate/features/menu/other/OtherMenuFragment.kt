/*
 * Builds the corporate "other" menu screen. It inflates the layout by hand and checks each
 * required child view, then wires the logout button and a grid of pages read from the layout
 * cache. If the arguments carry an account or account-history parcelable, it first navigates
 * straight to that screen. It then loads the authorized corporate pages on IO and shows the
 * visible children of the "more" page. A tapped page goes through the activity-shared
 * NavigationViewModel, except "logout", which opens the same confirm dialog as the button; the
 * logout view model's events then push AppStatus.NavigationEvent to the shared OTPViewModel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.menu.other

import androidx.viewbinding.ViewBindings
import app.menu2.PageAdapter
import appstatus.AppStatus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import databinding.LatestActivityBinding
import decoration.SpacingItemDecoration
import dialogs.DialogHelper
import app.nav.NavDirection
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.model.AccountHistoryDetailsParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import utils.dpToPx
import navigation.navigate
import navigation.navigationOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.layout.LayoutCache
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import storage.SecureStorage

class OtherMenuFragment : Fragment() {

    /**
     * Assigned only on the success path of onCreateView, which throws otherwise, so onViewCreated
     * can always read it.
     */
    private lateinit var binding: LatestActivityBinding

    /**
     * sharedViewModel is activityViewModel, so this instance and otpViewModel are shared with the
     * host activity; logoutViewModel below is scoped to this fragment.
     */
    private val navigationViewModel: NavigationViewModel by sharedViewModel()
    private val logoutViewModel: LogoutViewModel by viewModel()
    private val layoutRepository: LayoutCache by inject()
    /**
     * Passed to the confirm dialog and used to look up its title text.
     */
    private val translations: SecureStorage by inject()
    private val otpViewModel: OTPViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, because the fragment returns the root itself and the
        // framework attaches it.
        val view = inflater.inflate(R.layout.other_menu_fragment, container, false)

        // Tracks the view being looked up, for the error message below
        var id = R.id.background
        // Each lookup runs only if the previous one found its view, so the first missing view
        // stops the chain with id still naming it; if the logo is absent, the error names
        // R.id.logo.
        val background = ViewBindings.findChildViewById(view, R.id.background) as StyleableImageView?
        if (background != null) {
            id = R.id.btn_logout
            val btnLogout = ViewBindings.findChildViewById(view, R.id.btn_logout) as StyleableImageButton?
            if (btnLogout != null) {
                id = R.id.logo
                val logo = ViewBindings.findChildViewById(view, R.id.logo) as StyleableImageView?
                if (logo != null) {
                    id = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        // The title is looked up by the id from com.karumi.dexter.R, not the app's
                        // R, so the layout must use that same id.
                        id = com.karumi.dexter.R.id.title
                        val title = ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.title) as StyleableTextView?
                        if (title != null) {
                            binding = LatestActivityBinding(
                                view as ConstraintLayout,
                                background,
                                btnLogout,
                                logo,
                                recyclerView,
                                title,
                                3
                            )

                            // The root is the inflated view cast to ConstraintLayout, so a layout
                            // with another root type fails at that cast.
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.setUpFragment(this)

        logoutViewModel.liveData.observe(viewLifecycleOwner) {}
        // After the bank ended the session and the anonymous login, the view model's navigation
        // event takes the app back to the anonymous layout.
        logoutViewModel.events.observe(viewLifecycleOwner) {
            // Every event, whatever its value, sets the same status.
            otpViewModel.updateAppStatus(AppStatus.NavigationEvent)
        }

        // The forward keeps the same bundle key as the argument. Both checks are independent, so
        // if both parcelables are present, the account navigation runs before the history one.
        arguments?.getParcelable<AccountParcelable>("accountParcelable")
            ?.let { account ->
                navigate(
                    account.resId,
                    bundle = bundleOf("accountParcelable" to account)
                )
            }

        arguments?.getParcelable<AccountHistoryDetailsParcelable>("accountHistoryDetailsParcelable")
            ?.let { accountDetails ->
                navigate(
                    accountDetails.resId,
                    bundle = bundleOf("accountHistoryDetailsParcelable" to accountDetails)
                )
            }

        // The logout button and a "logout" page both end in showLogout.
        binding.btnLogout.setOnClickListener {
            showLogout()
        }

        // lifecycleScope runs on the main thread, so only the wrapped calls move to IO and the
        // RecyclerView is set up back on main.
        lifecycleScope.launch {
            val layoutList = withContext(Dispatchers.IO) {
                layoutRepository.loadPages(LayoutType.CORPORATE_AUTHORIZED)
            }

            // The "more" page holds the entries listed in this menu
            val childPages = withContext(Dispatchers.IO) {
                // Both flags must match, and == true counts a null displayInMenu as false. A null
                // list or no match leaves childPages null, and the grid is never set up.
                layoutList?.find { it.url == "more" && it.displayInMenu == true }?.childPages
            }

            childPages?.let { more ->
                val displayInMenu = more.filter { it.displayInMenu == true }

                binding.recyclerView.apply {
                    // For four visible children, one of them "shake_and_report", the adapter gets
                    // three pages and the grid three columns, so they fill one row.
                    adapter = PageAdapter(
                        displayInMenu.filter {
                            it.url != "shake_and_report"
                        },
                        { _, page ->
                            if (page.url == "logout") {
                                showLogout()
                            } else {
                                // The page itself travels in the navigation args under "page", and
                                // its pageID picks the destination.
                                navigationViewModel.navigate(
                                    NavDirection.ToPage(
                                        page.pageID,
                                        navigationOptions().apply {
                                            args = bundleOf("page" to page)
                                        }
                                    )
                                )
                            }
                        }
                    )
                    // Span count is taken from displayInMenu after "shake_and_report" is removed,
                    // with at least one column when no page is shown.
                    layoutManager = GridLayoutManager(
                        context,
                        displayInMenu.count { it.url != "shake_and_report" }.coerceAtLeast(1)
                    )
                    // 8 dp is converted to pixels for the current screen density.
                    addItemDecoration(SpacingItemDecoration(dpToPx(8)))
                    setHasFixedSize(true)
                }
            }
        }
    }

    /**
     * Shows a confirm dialog with an empty header and the translated "General"/"signOut" title.
     * Logout starts only when the user confirms; cancelling does nothing.
     */
    private fun showLogout() {
        DialogHelper.showConfirmDialog(
            fragment = this,
            secureStorage = translations,
            header = "",
            title = translations.getText("General", "signOut"),
            onConfirm = {
                logoutViewModel.logout()
            }
        )
    }
}
