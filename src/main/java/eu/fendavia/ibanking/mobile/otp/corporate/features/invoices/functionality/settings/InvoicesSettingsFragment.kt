/*
 * Shows the current invoice API key and lets the user replace or delete it. On view creation it
 * observes three view-model streams and requests the key, and the results go to onSuccess,
 * showError or the loading indicator. Replacing a key goes through a bottom sheet whose callback
 * hands the new key to the view model, and an apiKeyValid emission then fetches the key again.
 * Deleting first asks for confirmation, then the delete result refreshes the key, shows a success
 * dialog and navigates to the API key screen. The fragment registers with the default EventBus in
 * onCreate and unregisters in onDestroy.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import app.binding.InvoicesSettingsBinding

import invoices.settings.InvoicesSettingsBackCallback

import app.core2.OperationResult

import dialogs.showConfirmation
import dialogs.showMessage
import dialogs.showSuccess

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesModifyApiKeyBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.vm.InvoicesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.network.data.remote.model.response.GetApiKeyResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener

import events.InvoicesEvent

import app.network.NetworkError

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.koin.androidx.viewmodel.ext.android.viewModel

import utils.unregisterFromEventBus

class InvoicesSettingsFragment : BaseFragment<GetApiKeyResponse>() {
    /**
     * Keeps the registered back callback so onResume can remove it before adding a new one.
     */
    private var backCallback: InvoicesSettingsBackCallback? = null

    val viewModel by viewModel<InvoicesViewModel>()
    lateinit var binding: InvoicesSettingsBinding

    /**
     * Key taken from the last successful apiKey result; empty means no key, which hides the modify
     * and delete controls and is passed to the bottom sheet as the current key.
     */
    private var apiKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregisterFromEventBus in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InvoicesSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Removing the previous callback stops repeated resumes from stacking callbacks; the new
        // one is tied to the view lifecycle.
        backCallback?.remove()
        this.activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            InvoicesSettingsBackCallback(this).also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apiKey.observe(viewLifecycleOwner) {
            // unwrap sends a success to onSuccess, an error to showError and the loading state to
            // showLoading.
            it.unwrap(this::onSuccess, this::showError, ::showLoading)
        }

        viewModel.apiKeyDeleted.observe(viewLifecycleOwner) {
            onDeleteResult(it)
        }

        viewModel.apiKeyValid.observe(viewLifecycleOwner) {
            onKeyChanged()
        }

        binding.invoicesBackButton.setSafeOnClickListener {
            findNavController().navigateUp()
        }

        binding.modifyBox.setOnClickListener { showApiKeyBottomSheet() }
        binding.deleteBox.setOnClickListener { showDeleteConfirmation() }

        // Called after the observers are attached so they receive the result.
        viewModel.getApiKey()
    }

    /**
     * Only a Success whose value is true refreshes the key and shows the dialog; a Success with
     * false or null just hides loading, and a null result does nothing.
     */
    fun onDeleteResult(it: OperationResult<Boolean>?) {
        when (it) {
            is OperationResult.Success -> {
                hideLoading()
                if (it.value == true) {
                    viewModel.getApiKey()
                    showSuccess(
                        translate("General", "bottomSheetSuccess"),
                        translate("Invoice.Settings", "deleteApiKeySuccess"),
                        translate("General", "ok")
                    ) {
                        // Navigation happens only when the success dialog's button callback runs.
                        findNavController().navigate(
                            ActionOnlyNavDirections(R.id.action_invoicesSettingsFragment_to_invocesApiKeyFragment)
                        )
                    }
                }
            }

            is OperationResult.Loading -> {
                showLoading()
            }

            is OperationResult.Error -> {
                showError(it.error)
            }

            else -> {}
        }
    }

    private fun showApiKeyBottomSheet() {
        val modalBottomSheet = InvoicesModifyApiKeyBottomSheet().apply {
            onKeyChanged = {
                viewModel.setApiKey(it)
            }
            arguments = Bundle().apply {
                putString("currentApiKey", apiKey)
            }
        }
        modalBottomSheet.show(childFragmentManager, "")
    }

    /**
     * Runs on every apiKeyValid emission whatever its value, fetching the key again so the screen
     * shows the new one.
     */
    private fun onKeyChanged() {
        viewModel.apiKey.observe(viewLifecycleOwner) {
            it.unwrap(this::onSuccess, this::showError, ::showLoading)
        }
        viewModel.getApiKey()
    }

    private fun showDeleteConfirmation() {
        showConfirmation(
            languageApi,
            title = translate("Invoice.Settings", "deleteApiKeyTitle"),
            message = translate("Invoice.Settings", "deleteApiKeyDesc"),
            confirm = translate("Invoice.Settings", "confirmButton"),
            reject = translate("Invoice.Settings", "rejectButton")
        ) {
            hideLoading()
            // The delete outcome comes back through apiKeyDeleted to onDeleteResult.
            viewModel.deleteApiKey()
        }
    }

    private fun onSuccess(data: GetApiKeyResponse?) {
        hideLoading()
        // Reads the key from the LiveData's current value, not from data; anything other than a
        // Success with a non-null key gives an empty string.
        apiKey = (viewModel.apiKey.value as? OperationResult.Success)?.value?.apiKey.orEmpty()
        // With no key the field shows 32 zeros and the four modify and delete views are hidden.
        binding.apiKeyValue.text = if (apiKey != "") apiKey else "0".repeat(32)
        binding.modifyBox.isVisible = apiKey != ""
        binding.modifyIcon.isVisible = apiKey != ""
        binding.deleteIcon.isVisible = apiKey != ""
        binding.deleteBox.isVisible = apiKey != ""
    }

    override fun showError(error: NetworkError) {
        hideLoading()
        // A null error message becomes an empty body.
        showMessage(
            translate("General", "error"),
            error.message ?: "",
            translate("General", "ok")
        )
    }

    override fun onDestroy() {
        // Unregisters before the base class finishes its own destroy work.
        unregisterFromEventBus(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InvoicesEvent) {

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
