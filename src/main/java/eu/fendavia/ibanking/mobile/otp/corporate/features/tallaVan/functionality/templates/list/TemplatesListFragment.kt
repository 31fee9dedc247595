/*
 * Screen that lists the user's payment templates loaded through BeneficiariesViewModel, filters
 * them by typed text and offers pay, edit and delete options for each one. onViewCreated wires the
 * search field, the adapter and its row listener, the text watcher and the LiveData observers,
 * then starts the first load. onStateChanged maps ViewState values to the shimmer, list, empty and
 * error displays, and the empty and error displays retry by calling loadTemplates again. onResume
 * re-registers a back-press callback tied to the view lifecycle. openPayWithTemplate hands a
 * chosen template to the payments navigation graph.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import common.showChild
import navigation.navigateBack
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BeneficiariesListBinding
import app.tallavan.templates.ActionTemplatesListFragmentToManageTemplateFragment
import app.tallavan.templates.TemplatesListBackCallback
import com.google.android.material.textfield.TextInputLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate.ManageTemplateFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.adapter.BeneficiaryAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.vm.BeneficiariesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.vm.DeleteUserOrderTemplateViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PayWithTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.wizard.WizardDialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import common.hideShimmer
import common.showShimmer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.navigate
import navigation.navigationOptions
import org.json.JSONArray
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the user's foreign payment templates.
 */
class TemplatesListFragment : BaseFragment<Any>() {

    /**
     * Held so onResume can remove the callback registered on the previous resume before adding a
     * fresh one; null until the first resume.
     */
    private var backCallback: TemplatesListBackCallback? = null
    /**
     * Set in onCreateView, so onStateChanged or any view access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BeneficiariesListBinding
    private val beneficiariesViewModel: BeneficiariesViewModel by viewModel()
    /**
     * Fragment-scoped and internal so DeleteBeneficiaryAction, given only the fragment, can post
     * loading and send the delete request through it.
     */
    internal val deleteTemplateViewModel: DeleteUserOrderTemplateViewModel by viewModel()
    private val quariTiaOrderViewModel: QuariTiaOrderViewModel by viewModel()
    val beneficiaryManagerViewModel: ManageBeneficiaryViewModel by sharedViewModel()
    /**
     * Activity-scoped, so other fragments of the same activity get this same instance;
     * openPayWithTemplate navigates through it.
     */
    internal val navigationViewModel: NavigationViewModel by sharedViewModel()
    private val wizardDialogLauncher: WizardDialogHelper by inject()
    private lateinit var userTemplateAdapter: BeneficiaryAdapter

    /**
     * Drives the list area from the load state; the Empty and Error branches attach a retry action
     * that calls loadTemplates, and any other state leaves the views unchanged.
     */
    override fun onStateChanged(oldState: ViewState, newState: ViewState) {
        when (newState) {
            is ViewState.Loading -> {
                // The RecyclerView bound as emptyStateView is hidden while the shimmer layout
                // bound as footerText runs.
                binding.emptyStateView.hideView()
                (binding.footerText as ShimmerFrameLayout).showShimmer()
            }
            is ViewState.Empty -> {
                binding.emptyStateView.hideView()
                hideShimmer(binding.footerText as ShimmerFrameLayout)
                (binding.subtitleText as LnceView).setState(LnceView.State.NO_CONTENT) {
                    loadTemplates()
                }
            }

            is ViewState.Success<*> -> {
                ((binding.emptyStateView as RecyclerView).adapter as BeneficiaryAdapter).setItems(newState.data as List<UserOrderTemplate>)
                // The adapter taken from the RecyclerView is the userTemplateAdapter attached in
                // onViewCreated, so it now holds the new items before the list is shown.
                hideShimmer(binding.footerText as ShimmerFrameLayout)
                (binding.contentLayout as ViewGroup).showChild(binding.emptyStateView)
                (binding.subtitleText as LnceView).setState(LnceView.State.SHOW_CONTENT)
            }
            is ViewState.Error -> {
                // The error's message is shown with the network-error state, and its retry reloads
                // the whole list.
                binding.emptyStateView.hideView()
                hideShimmer(binding.footerText as ShimmerFrameLayout)
                (binding.subtitleText as LnceView).setState(LnceView.State.NETWORK_ERROR, newState.error.message) {
                    loadTemplates()
                }
            }
            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BeneficiariesListBinding.inflate(inflater, container)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Removing the old callback first keeps a single back handler across repeated resumes;
        // registering with viewLifecycleOwner also drops it when the view is destroyed. If the
        // activity is not a ComponentActivity nothing is added and backCallback keeps the removed
        // one.
        backCallback?.remove()
        (activity as? ComponentActivity)
            ?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, TemplatesListBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener { navigateBack(-1, this, false) }
        // Opens ManageTemplateFragment in ADD_NEW_BENEFICIARY mode through this fragment's
        // NavController.
        binding.backButton.setSafeOnClickListener {
            findNavController().navigate(
                ActionTemplatesListFragmentToManageTemplateFragment(ManageTemplateFragment.WidgetState.ADD_NEW_BENEFICIARY)
            )
        }
        // Asks the injected helper to show the beneficiaries wizard media in the child fragment
        // manager; whether it appears is left to the helper.
        wizardDialogLauncher.showWizardMediaIfNotSeen(childFragmentManager, WizardDialog.WizardMediaType.OTP_BENEFICIARIES)
        // lifecycleScope runs on the main thread: the image is read on Dispatchers.IO inside
        // withContext, and the drawable is set back on the main thread after the custom end-icon
        // mode is switched on.
        lifecycleScope.launch {
            (binding.progressBar as TextInputLayout).setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
            (binding.progressBar as TextInputLayout).setEndIconDrawable(withContext(Dispatchers.IO) {
                imageApi.loadImage(
                    "ic_search.png"
                )
            })
        }
        (binding.progressBar as TextInputLayout).hint = languageApi.getText(
            "Beneficiaries",
            "searchBeneficiary"
        )

        // One listener serves every row: a row click opens the options sheet, the context-menu
        // click goes straight to paying with the template, and favourite changes do nothing here.
        val listener = object : BeneficiaryAdapter.UserTemplateListener {

            override fun onTemplateClicked(template: UserOrderTemplate) {
                // Each option carries a key, an icon file and a label fetched from languageApi's
                // Beneficiaries texts at click time; the sheet's clicks go to a
                // TemplatesListOptionHandler built for this fragment and template.
                OptionsBottomSheetDialog.newInstance(
                    arrayListOf(
                        OptionItem(
                            "payFromTemplate",
                            "ic_novo_placanje.png", languageApi.getText(
                                "Beneficiaries",
                                "contextMenuNewTransferToBeneficiary"
                            ),
                            null
                        ),
                        OptionItem(
                            "editTemplate",
                            "ic_izmeni_sablon.png",
                            languageApi.getText("Beneficiaries", "contextMenuEditBeneficiary"),
                            null
                        ),
                        OptionItem(
                            "deleteTemplate",
                            "ic_obrisi_sablon.png",
                            languageApi.getText("Beneficiaries", "contextMenuDeleteBeneficiary"),
                            null
                        ),
                    )
                ).apply {
                    itemClickListener = TemplatesListOptionHandler(
                        this@TemplatesListFragment,
                        template
                    )
                    show(this@TemplatesListFragment.childFragmentManager, "")
                }
            }

            override fun onContextMenuClicked(template: UserOrderTemplate) {
                openPayWithTemplate(this@TemplatesListFragment, template)
            }

            override fun onFavoriteChanged(favorite: Boolean, template: UserOrderTemplate) {
            }
        }

        // Kept in a field so the search watcher can reach the adapter's filter after the adapter
        // is attached to the list.
        userTemplateAdapter = BeneficiaryAdapter("Foreign", listener)

        (binding.emptyStateView as RecyclerView).run {
            layoutManager = LinearLayoutManager(context)
            adapter = userTemplateAdapter
        }

        (binding.addButton as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every change re-filters with the full text. When the field is cleared, the content
            // state is restored 100 ms later on the main looper, so the list is shown even if
            // Empty or Error was displayed before.
            override fun afterTextChanged(s: Editable?) {
                userTemplateAdapter.filter.filter(s)
                if (s == null || s.isEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        hideShimmer(binding.footerText as ShimmerFrameLayout)
                        (binding.contentLayout as ViewGroup).showChild(binding.emptyStateView)
                        (binding.subtitleText as LnceView).setState(LnceView.State.SHOW_CONTENT)
                    }, 100L)
                }
            }
        })

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed;
        // TemplatesListObserver receives this fragment and a different number for each source.
        beneficiariesViewModel.liveData.observe(viewLifecycleOwner, TemplatesListObserver(this, 1))

        deleteTemplateViewModel.liveData.observe(viewLifecycleOwner, TemplatesListObserver(this, 0))
        quariTiaOrderViewModel.getCountriesCodebook()
        loadTemplates()
    }

    /**
     * Public so the retry actions and other callers can reload; the OrderTypeCode filter value is
     * the string ["FRN"], built by JSONArray().put("FRN").toString(), sent under
     * CorporateUserOrderTemplates.
     */
    fun loadTemplates() {
        beneficiariesViewModel.getUserOrderTemplateListForeign(GetUserOrderTemplateList(linkedMapOf<String, Any>("OrderTypeCode" to JSONArray().apply {
            put("FRN")
        }.toString()), "CorporateUserOrderTemplates"))
    }

    /**
     * compareBy puts false before true, so a favourite beta (keys false, "beta") sorts before a
     * non-favourite Alpha (true, "alpha"); between favourites Beta and alpha, "alpha" < "beta", so
     * alpha comes first.
     */
    companion object {

        /** Favourites first, then by name, case-insensitively. */
        @JvmField
        val templateOrder: Comparator<UserOrderTemplate> = compareBy({ !it.isFavorite }, { it.customName.lowercase() })

        /**
         * Static so Java callers and the row listener can call it; it navigates to payments_menu
         * with a PayWithTemplate argument holding the foreign payment order graph id and the
         * template, through the fragment's activity-scoped navigationViewModel.
         */
        @JvmStatic
        fun openPayWithTemplate(
            fragment: TemplatesListFragment,
            userOrderTemplate: UserOrderTemplate
        ) {
            navigate(
                R.id.payments_menu,
                navigationOptions {
                    args = bundleOf(
                        "payWithTemplate" to PayWithTemplate(
                            R.id.foreign_payment_order_nav_graph,
                            userOrderTemplate
                        )
                    )
                },
                fragment.navigationViewModel
            )
        }
    }
}
