/*
 * Shows the token menu as a list and turns a tapped entry into a licence check, a PIN prompt or a
 * navigation step. onCreateView binds the layout by hand and stores the binding, and onViewCreated
 * reads it, so it must run first. The list is built from whether the VASCO licence is active. The
 * entry's url picks the action. Activation wipes any existing token state and opens enrollment;
 * other entries first need an active, unlocked licence.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.menu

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
import backpress.BackPressedCallback
import com.seldedex.vasco.VascoSDK
import com.seldedex.vasco.VascoSecureStorage
import databinding.TokenMenuBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.push.di.vm.DeactivatePushNotificationDeviceTokenViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.remote.model.request.DeactivatePushNotificationDeviceToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OtpPinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.ValidatedPinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.data.TokenMenuDataFactory
import app.token.menu.TokenMenuAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import dialogs.DialogHelper
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.nav.NavDirection
import navigation2.NavigationOptions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.TokenPreferences
import rateapp.RateAppHelper
import tokenmenu.TokenMenuItem
import utils.DimensionUtils

class TokenMenuFragment : Fragment() {

    /**
     * Set only in onCreateView and read in onViewCreated, so it is not ready before the view is
     * created.
     */
    private lateinit var binding: TokenMenuBinding
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()
    private val deactivateTokenViewModel: DeactivatePushNotificationDeviceTokenViewModel by viewModel()
    private val preferencesHolder: TokenPreferences by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.token_menu_fragment, container, false)
        // Id of the first required view that the layout lacks
        var missingId = R.id.recyclerView
        // missingId is moved forward before each lookup, so the exception names the first view not
        // found. For example, if recyclerView is found but title is not, the message names
        // R.id.title.
        val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById(view, R.id.title) as StyleableTextView?
            if (title != null) {
                // The root is cast to ConstraintLayout, so a layout with any other root type fails
                // here with a ClassCastException.
                binding = TokenMenuBinding(view as ConstraintLayout, recyclerView, title)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.setSurfaceStatusBar(this)
        lifecycleScope.launch {
            // The list is submitted once, here. It reflects the licence state at the moment the
            // view was created.
            binding.recyclerView.apply {
                // The row callback starts a coroutine because onTokenOptionSelected is a suspend
                // function and the adapter callback is not.
                adapter = TokenMenuAdapter { _, tokenOption ->
                    lifecycleScope.launch {
                        onTokenOptionSelected(tokenOption)
                    }
                }
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                (adapter as TokenMenuAdapter).submitList(TokenMenuDataFactory.create(VascoSDK.isLicenceActivated(requireContext())))
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // does not pile up across view recreations.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, BackPressedCallback(
                this

            )
        )
    }

    private suspend fun onTokenOptionSelected(option: TokenMenuItem.TokenOption) {
        // The item's url string picks the branch. Any url other than "token_activation" goes
        // through the licence checks below.
        when (option.flags.item.url) {
            "token_activation" -> {
                // With a licence already active, re-enrolling runs only through the callback given
                // to the licence-exists dialog. The reset steps live inside that callback.
                if (VascoSDK.isLicenceActivated(requireContext())) {
                    VascoSdkUtil.showLicenceExistsDialog(childFragmentManager) {
                        lifecycleScope.launch {
                            // Local VASCO storage is deleted before the push token is unregistered
                            // or navigation starts.
                            VascoSecureStorage.deleteVascoStorage(requireContext())

                            // Unregister the stored push device token before enrolling again
                            coroutineScope {
                                // coroutineScope waits for its work to finish before the next
                                // step. If no "token" is stored, return@coroutineScope skips only
                                // the deactivate-and-remove steps. Clearing rate-app data and
                                // navigating still happen.
                                val token = preferencesHolder.sharedPreferences?.getString(
                                    "token", null
                                ) ?: return@coroutineScope

                                deactivateTokenViewModel.deactivatePushNotificationDeviceToken(
                                    DeactivatePushNotificationDeviceToken(
                                        deviceTokenID = token
                                    )
                                )

                                // The stored token is removed only after the deactivate call, so
                                // the key stays in place while the request is built.
                                preferencesHolder.sharedPreferences?.edit()?.run {
                                    remove("token")
                                    apply()
                                }
                            }
                            RateAppHelper.clearRateAppData(context)

                            // The fragment is named with a qualifier because inside launch, plain
                            // this refers to the CoroutineScope.
                            DimensionUtils.navigate(this@TokenMenuFragment, R.id.enrollment_nav_graph)
                        }
                    }
                } else {
                    // With no active licence there is nothing to clear, so enrollment opens at
                    // once.
                    DimensionUtils.navigate(this, R.id.enrollment_nav_graph)
                }
            }

            else -> {
                // Missing is checked before locked, so the locked check only runs on an active
                // licence.
                if (!VascoSDK.isLicenceActivated(requireContext())) {
                    VascoSdkUtil.showLicenceMissingDialog(childFragmentManager)
                } else if (VascoSDK.isLicenceLocked(requireContext())) {
                    VascoSdkUtil.showLicenceLockedDialog(childFragmentManager)
                } else when (option.flags.item.url) {
                    "token_mtoken_code" -> {
                        val title =
                            VascoSdkUtil.texts.getText("Token.GenerateOTP", "pinInputTitle")
                        val message =
                            VascoSdkUtil.texts.getText("Token.GenerateOTP", "pinInputMessage")

                        // Arguments are set before show so the sheet can read its title and
                        // message when it is created.
                        OtpPinInputBottomSheet().apply {
                            arguments = bundleOf(
                                "title" to title,
                                "message" to message
                            )
                        }.show(childFragmentManager, "")
                    }

                    "token_scan_confirmation" -> {
                        // pageId is read before the sheet is shown, so the success callback
                        // navigates to this item's page.
                        val pageId = option.flags.item.pageID
                        val title =
                            VascoSdkUtil.texts.getText("Token.CalmeVel", "title")
                        val message = VascoSdkUtil.texts
                            .getText("Token.CalmeVel", "pinInputMessage")

                        ValidatedPinInputBottomSheet().apply {
                            arguments = bundleOf(
                                "title" to title,
                                "message" to message
                            )
                            // Runs with the validated PIN. The PIN is passed to the target page as
                            // the "pin" argument, and the sheet is dismissed only after navigation
                            // is requested.
                            successCallback = { pin ->
                                val options = NavigationOptions()
                                options.args = bundleOf("pin" to pin)
                                navigationViewModel.navigate(
                                    NavDirection.ToPage(
                                        pageId,
                                        options
                                    )
                                )
                                dismiss()
                            }
                        }.show(childFragmentManager, "")
                    }

                    else -> {
                        // Plain entries navigate to their page with empty NavigationOptions and no
                        // extra arguments.
                        val options = NavigationOptions()
                        val pageId = option.flags.item.pageID
                        navigationViewModel.navigate(
                            NavDirection.ToPage(
                                pageId,
                                options
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
