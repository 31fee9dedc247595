/*
 * Shows a list of rules fetched through a view model and lets the user add, edit or delete a rule.
 * onViewCreated sets up two LiveData observers, the list adapter with its option sheet and the add
 * button, then starts the first load through loadRules. handleState keeps the last successful
 * RulesData, and showManageRulesDialog needs that data before any dialog can open. Every retry,
 * finished dialog and confirmed delete calls loadRules again, so the list is fetched again rather
 * than changed in place. A back handler is added again on each resume.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core2.LanguagePreferences
import app.core2.OperationResult
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentCalraLixBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.dialog.ManageRulesDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Rule
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.RulesData
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.enable
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.invisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import calralix.CalraLixBackHandler
import ui.pfm.rules.RuleAdapter

class CalraLixFragment : BaseFragment<RulesData>() {

    /**
     * Kept so the next onResume can remove this handler before it adds a new one.
     */
    private var backCallback: CalraLixBackHandler? = null
    private val languageProvider: LanguagePreferences by inject()
    private val viewModel: CalraLixViewModel by viewModel()
    private lateinit var binding: FragmentCalraLixBinding
    private lateinit var adapter: RuleAdapter
    /**
     * Null until the first successful load, and the add and edit dialogs do nothing while it is
     * null.
     */
    private var rulesData: RulesData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCalraLixBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Bound to viewLifecycleOwner, so the dispatcher drops this callback when the view is
        // destroyed. It is added on each resume, in place of the earlier one.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            CalraLixBackHandler(this).also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load states go to handleState. Because the observer is tied to viewLifecycleOwner,
        // updates stop once the view is destroyed.
        viewModel.liveData.observe(
            viewLifecycleOwner,
            ::handleState
        )
        // Delete results are observed apart from load states and go to their own handler.
        viewModel.ruleResult.observe(
            viewLifecycleOwner,
            ::handleDeleteResult
        )

        binding.back.setOnClickListener { activity?.onBackPressed() }

        // A tap on a row opens a sheet with edit and delete options. The ids "edit" and "delete"
        // must match the branches of the listener. If a rule has a null ruleID, choosing delete
        // does nothing and shows nothing.
        adapter = RuleAdapter { item ->
            OptionsBottomSheetDialog.newInstance(
                listOf(
                    OptionItem(
                        "edit",
                        "ic_izmeni_sablon.png",
                        languageApi.getTranslation("CalraLix", "edit"),
                        null
                    ),
                    OptionItem(
                        "delete",
                        "ic_obrisi_sablon.png",
                        languageApi.getTranslation("CalraLix", "delete"),
                        null
                    ),
                )
            ).apply {
                // The listener gets the id of the option chosen above: edit or delete
                itemClickListener = {
                    when (it) {
                        "edit" -> showManageRulesDialog(item)
                        "delete" -> item.ruleID?.let { ruleId -> viewModel.deleteRule(ruleId) }
                        else -> {}
                    }
                }
            }.show(childFragmentManager, "")
        }

        binding.recyclerView.apply {
            adapter = this@CalraLixFragment.adapter
            // Tells the RecyclerView that changes to its items do not change its own size.
            setHasFixedSize(true)
        }

        // With no rule passed, the dialog is opened for a new rule.
        binding.addRule.setOnClickListener { showManageRulesDialog() }

        loadRules()
    }

    /**
     * Asks for the rules in the current language. The result comes back through liveData to
     * handleState.
     */
    fun loadRules() {
        viewModel.getRulesWithCategories(languageProvider.getLanguage())
    }

    private fun handleState(state: OperationResult<RulesData>) {
        when (state) {
            is OperationResult.Success -> {
                // Stored before the empty check, so the add button can open its dialog even when
                // there are no rules.
                rulesData = state.value
                binding.addRule.enable()
                binding.errorView.invisible()
                // Only an empty list counts as no content. For example, rules = [] shows the
                // no-content view with a reload, but a null value or null rules goes to the else
                // branch.
                if (state.value?.rules?.isEmpty() == true) {
                    binding.errorView.showNoContent(languageApi.getTranslation("CalraLix", "noData")) {
                        loadRules()
                    }
                } else {
                    binding.recyclerView.show()
                    adapter.submitList(state.value?.rules)
                }
            }

            is OperationResult.Error -> {
                // rulesData keeps the value from an earlier success, so the dialogs can still open
                // after an error.
                binding.progressBar.hide()
                binding.recyclerView.hide()
                binding.errorView.showError(state.error) {
                    loadRules()
                }
            }

            is OperationResult.Loading -> {
                binding.recyclerView.hide()
                binding.progressBar.show()
            }
        }

        // This runs after every branch, so the bar shows only while loading and Success hides it
        // as well.
        binding.progressBar.visibility =
            if (state is OperationResult.Loading) View.VISIBLE else View.GONE
    }

    private fun showManageRulesDialog(rule: Rule? = null) {
        // Returns without a dialog if no load has succeeded yet.
        val rulesData = rulesData ?: return
        // The callback reloads the list once the dialog reports that it has finished.
        ManageRulesDialog.newInstance(rulesData, rule) { loadRules() }
            .show(childFragmentManager, "")
    }

    /**
     * A successful delete shows a confirmation, and pressing ok there reloads the list. Any state
     * that is neither success nor error is ignored.
     */
    private fun handleDeleteResult(state: OperationResult<*>) {
        when (state) {
            is OperationResult.Success<*> -> {
                DialogHelper.showConfirmation(
                    this@CalraLixFragment,
                    languageApi.getTranslation("CalraLix", "successMessageTitle"),
                    languageApi.getTranslation("CalraLix", "successDeleteMessage"),
                    languageApi.getTranslation("General", "ok")
                ) { loadRules() }
            }

            is OperationResult.Error -> {
                // An error with a null message shows no dialog.
                state.error.message?.let { message ->
                    DialogHelper.showMessage(
                        this@CalraLixFragment,
                        languageApi.getTranslation("General", "error"),
                        message,
                        languageApi.getTranslation("General", "ok")
                    )
                }
            }

            else -> {}
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }

}
