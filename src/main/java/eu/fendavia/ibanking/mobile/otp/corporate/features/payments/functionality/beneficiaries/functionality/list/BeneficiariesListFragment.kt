/*
 * Shows the user's saved payment templates (beneficiaries) for order type code "RSD" and lets the
 * user search, favorite, pay with, add, edit or delete them. loadTemplates asks
 * BeneficiariesViewModel for the list, handleResult sorts it and hands each result to a view-state
 * call, and onBasedFragmentStateChanged draws each ViewState with the shimmer, the LnceView and
 * the adapter. Tapping a row opens an options sheet whose choices go to
 * BeneficiariesOptionListener, which gets this fragment and the tapped template. A successful
 * delete from deleteTemplateViewModel triggers a fresh load, so the list is refetched rather than
 * edited in place.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textfield.TextInputLayout
import app.nav.beneficiaries.BeneficiariesBackCallback
import app.nav.beneficiaries.BeneficiariesListDirections
import app.binding.BeneficiariesListBinding
import app.core2.OperationResult
import common.hideShimmer
import common.showChild
import common.showShimmer
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.adapter.BeneficiaryAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.vm.BeneficiariesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.vm.ChangeIsFavoriteFlagViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.DeleteUserOrderTemplateViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PayWithTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.ChangeIsFavoriteFlag
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation2.NavigationOptions
import org.json.JSONArray
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.navigateTo

class BeneficiariesListFragment : BaseFragment<Any>() {
    /**
     * Kept so onResume can remove the previous callback before adding a new one, which keeps
     * registrations from this fragment from piling up across resumes.
     */
    private var backCallback: BeneficiariesBackCallback? = null

    /**
     * Set in onCreateView; any access before that throws, so everything that touches views runs
     * from onViewCreated onward.
     */
    private lateinit var binding: BeneficiariesListBinding
    private var dialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Assigned in onViewCreated before the text watcher and the state handler can reach it.
     */
    private lateinit var userTemplateAdapter: BeneficiaryAdapter

    private val wizardApi by inject<WizardDialogHelper>()
    private val beneficiariesViewModel by viewModel<BeneficiariesViewModel>()
    private val changeFavoriteViewModel by viewModel<ChangeIsFavoriteFlagViewModel>()
    /**
     * Internal so DeleteBeneficiaryAction can reset it and send delete requests through it.
     */
    internal val deleteTemplateViewModel by viewModel<DeleteUserOrderTemplateViewModel>()
    /**
     * sharedViewModel is an alias of Koin's activityViewModel, so this and navigationViewModel are
     * scoped to the activity and shared with other fragments in it, unlike the three view models
     * above.
     */
    val manageBeneficiaryViewModel by sharedViewModel<ManageBeneficiaryViewModel>()
    val navigationViewModel by sharedViewModel<NavigationViewModel>()

    /**
     * Every non-success state hides binding.emptyStateView, which holds the RecyclerView. Empty
     * and Error also stop the shimmer and give the LnceView a retry action that calls
     * loadTemplates again.
     */
    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        when (newState) {
            is ViewState.Loading -> {

                binding.emptyStateView.hide()
                (binding.footerText as ShimmerFrameLayout).showShimmer()
            }

            is ViewState.Empty -> {
                binding.emptyStateView.hide()
                hideShimmer(binding.footerText as ShimmerFrameLayout)
                (binding.subtitleText as LnceView).setState(LnceView.State.NO_CONTENT) {
                    loadTemplates()
                }
            }

            is ViewState.Error -> {
                binding.emptyStateView.hide()
                hideShimmer(binding.footerText as ShimmerFrameLayout)
                (binding.subtitleText as LnceView).setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                    loadTemplates()
                }
            }

            is ViewState.Success<*> -> {
                // Only the List part of this cast is checked at run time, and element types are
                // not. Data that is not a List throws ClassCastException here.
                val templates = newState.data as List<UserOrderTemplate>
                ((binding.emptyStateView as RecyclerView).adapter as BeneficiaryAdapter).setItems(templates)

                hideShimmer(binding.footerText as ShimmerFrameLayout)
                (binding.contentLayout as ViewGroup).showChild(binding.emptyStateView)
                (binding.subtitleText as LnceView).setState(LnceView.State.SHOW_CONTENT)
            }

            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()

        backCallback?.remove()
        // Tying the callback to viewLifecycleOwner also removes it when the view is destroyed, not
        // only on the next resume.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BeneficiariesBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            // Goes through the activity's back dispatcher, where onResume registered
            // BeneficiariesBackCallback.
            requireActivity().onBackPressed()
        }
        binding.backButton.setSafeOnClickListener {
            // Opens the manage screen in ADD_NEW_BENEFICIARY mode.
            findNavController().navigate(
                BeneficiariesListDirections(
                    ManageBeneficiaryFragment.WidgetState.ADD_NEW_BENEFICIARY
                )
            )
        }
        wizardApi.showWizardMediaIfNotSeen(
            childFragmentManager,
            WizardDialog.WizardMediaType.OTP_BENEFICIARIES
        )
        // lifecycleScope runs on the main thread, so the icon file is read on the IO dispatcher
        // and the drawable is set back on the main thread. The end icon mode is set first so the
        // custom drawable is shown.
        lifecycleScope.launch {
            (binding.progressBar as TextInputLayout).setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
            (binding.progressBar as TextInputLayout).setEndIconDrawable(
                withContext(Dispatchers.IO) {
                    imageApi.loadImage("ic_search.png")
                }
            )
        }
        (binding.progressBar as TextInputLayout).hint = languageApi.getText("Beneficiaries", "searchBeneficiary")

        // A row tap opens the three-option sheet, the context-menu callback goes straight to
        // payment, and the favorite toggle sends the new flag to the server.
        val userTemplateLiveDataEventHandler: BeneficiaryAdapter.UserTemplateListener =
            object : BeneficiaryAdapter.UserTemplateListener {
                override fun onTemplateClicked(template: UserOrderTemplate) {
                    val bottomSheet =
                        OptionsBottomSheetDialog.newInstance(
                            arrayListOf(
                                OptionItem(
                                    id = "newTransferToBeneficiary",
                                    icon = "ic_novo_placanje.png",
                                    name = languageApi.getText(
                                        "Beneficiaries",
                                        "contextMenuNewTransferToBeneficiary"
                                    ),
                                    subName = null
                                ),
                                OptionItem(
                                    id = "editBeneficiary",
                                    icon = "ic_izmeni_sablon.png",
                                    name = languageApi.getText(
                                        "Beneficiaries",
                                        "contextMenuEditBeneficiary"
                                    ),
                                    subName = null
                                ),
                                OptionItem(
                                    id = "deleteBeneficiary",
                                    icon = "ic_obrisi_sablon.png",
                                    name = languageApi.getText(
                                        "Beneficiaries",
                                        "contextMenuDeleteBeneficiary"
                                    ),
                                    subName = null
                                )
                            )
                        )
                    // The listener gets the fragment and the tapped template, so each sheet acts
                    // on exactly the row that opened it.
                    bottomSheet.itemClickListener = BeneficiariesOptionListener(
                        this@BeneficiariesListFragment, template
                    )
                    bottomSheet.show(childFragmentManager, "")

                }

                override fun onContextMenuClicked(template: UserOrderTemplate) {
                    navigateToPayment(template)
                }

                override fun onFavoriteChanged(
                    isFavorite: Boolean,
                    template: UserOrderTemplate
                ) {
                    // Maps true to 1 and false to 0. Nothing in this fragment observes
                    // changeFavoriteViewModel, so the list is not reloaded or re-sorted after the
                    // change.
                    val changeIsFavoriteFlag = ChangeIsFavoriteFlag(
                        userOrderTemplateDetailID = template.userOrderTemplateDetailID,
                        isFavorite = if (isFavorite) 1 else 0
                    )
                    changeFavoriteViewModel.changeIsFavoriteFlag(changeIsFavoriteFlag)
                }
            }
        userTemplateAdapter = BeneficiaryAdapter(
            beneficiaryType = "Domestic",
            listener = userTemplateLiveDataEventHandler
        )

        (binding.emptyStateView as RecyclerView).layoutManager = LinearLayoutManager(binding.emptyStateView.context)
        (binding.emptyStateView as RecyclerView).adapter = userTemplateAdapter

        (binding.addButton as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // android.widget.Filter filters on a worker thread, so this call returns before
                // the adapter's items change.
                userTemplateAdapter.filter.filter(s)

                // Only a fully cleared query restores the list state. A null Editable does not
                // match, because null == 0 is false.
                if (s?.length == 0) {
                    // After clearing the text, delay the layout state update
                    Handler(Looper.getMainLooper()).postDelayed({
                        hideShimmer(binding.footerText as ShimmerFrameLayout)
                        (binding.contentLayout as ViewGroup).showChild(binding.emptyStateView)
                        (binding.subtitleText as LnceView).setState(LnceView.State.SHOW_CONTENT)
                    }, 100)
                }
            }
        })

        // Every OperationResult from the template request, including Loading, goes through
        // handleResult.
        beneficiariesViewModel.liveData.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
        // Only a successful delete matters here. Delete errors and loading states are ignored, and
        // the list is reloaded from the server.
        deleteTemplateViewModel.liveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success<*> -> {
                    loadTemplates()
                }

                else -> Unit
            }
        }

        // Runs on every view creation, after the observers above are attached.
        loadTemplates()
    }

    private fun loadTemplates() {
        // JSONArray.toString turns this into the string ["RSD"], so the request map holds
        // OrderTypeCode -> "[\"RSD\"]".
        val orderTypeCodeJson = JSONArray().apply {
            put("RSD")
        }
        val requestBody = GetUserOrderTemplateList(
            mutableMapOf(
                "OrderTypeCode" to orderTypeCodeJson.toString()
            )
        )

        beneficiariesViewModel.getUserOrderTemplateList(requestBody)
    }

    private fun handleResult(result: OperationResult<List<UserOrderTemplate>>) {
        when (result) {
            is OperationResult.Error -> showError(result.error)

            is OperationResult.Success -> {
                val templates = result.value
                // A null or empty list both count as empty and show the NO_CONTENT state, not an
                // empty RecyclerView.
                if (templates.isNullOrEmpty()) {
                    showEmpty()
                } else {
                    // Favorites come first because !isFavorite is false for them and false sorts
                    // before true. Within each group, names are compared lowercased. For example,
                    // favorite "Zed" and non-favorites "beta" and "Alpha" sort as Zed, Alpha,
                    // beta.
                    showContent(
                        templates.sortedWith(compareBy({ !it.isFavorite }, { it.customName.lowercase() })).toList()
                    )
                }
            }

            is OperationResult.Loading -> showLoading()
        }
    }

    /**
     * Also reached from onContextMenuClicked. It puts a PayWithTemplate under the key
     * "payWithTemplate", pointing at the payment order graph with the template as data, and
     * navigates to the payments menu through the activity-scoped navigationViewModel.
     */
    fun navigateToPayment(template: UserOrderTemplate) {
        val request = NavigationOptions().apply {
            args = bundleOf(
                "payWithTemplate" to PayWithTemplate(
                    resId = R.id.payment_order_nav_graph,
                    data = template
                )
            )
        }
        navigateTo(R.id.payments_menu, request, navigationViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before onViewCreated, which reads binding throughout.
        binding = BeneficiariesListBinding.inflate(inflater, container)
        return binding.root
    }
}
