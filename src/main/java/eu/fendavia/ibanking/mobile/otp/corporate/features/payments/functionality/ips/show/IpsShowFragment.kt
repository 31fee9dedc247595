/*
 * Runs a screen where the user confirms with a PIN or fingerprint and then loads QR content for a
 * payment account. Two view models feed it: the QR-content result goes to handleQrContentResult
 * and the account list goes to handleAccountsResult, both observed once the view exists. While a
 * request is loading, PIN input is disabled and a progress bar shows. An error resets the input
 * and shows the message. The account handler either stops with an error sheet, loads a single
 * account directly, or opens a selection sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.BiometryManager
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.accountSelection.EvneTorAccountSelectionBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.EvneTorViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetQRImageContentResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView

import app.binding.CalmeVelBinding
import app.core2.LayoutState
import auth.AuthMethodProvider
import app.core2.OperationResult

import dialogs.DialogHelper

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import session.SessionHolder

class IpsShowFragment : BaseFragment<GetQRImageContentResponse>() {

    /**
     * Assigned in onCreateView, and every other method reads it, so none of them may run before
     * the view is created.
     */
    lateinit var binding: CalmeVelBinding
    val showViewModel by viewModel<IpsShowViewModel>()
    val scanViewModel by viewModel<EvneTorViewModel>()
    /**
     * Its isCorporateAuthorized check turns on the company-matching branches in
     * handleAccountsResult.
     */
    private val featureFlags: LayoutState by inject()
    /**
     * Koin's inject returns a Lazy, so the provider is resolved only on first access to its value.
     */
    val authMethodProvider = inject<AuthMethodProvider>()

    /** The token's one-time password made with the entered PIN, sent with the QR content's request. */
    var result: String = ""

    /**
     * Set to an empty string when a successful QR response carries a value.
     */
    private var qrContent: String? = null
    /**
     * Nullable until assigned; onDestroy cancels it if present.
     */
    internal var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Position of the only legal entity when the account list holds exactly one.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CalmeVelBinding.inflateIpsShow(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed, even if
        // the fragment itself lives on.
        showViewModel.liveData.observe(viewLifecycleOwner) { result -> handleQrContentResult(result) }
        scanViewModel.accountsUnauthorized.observe(viewLifecycleOwner) { result -> handleAccountsResult(result) }

        // Launched in lifecycleScope because initUi suspends.
        lifecycleScope.launch {
            (binding.pinView as PinView).setOnPinEnteredListener(PinEnteredListener(this@IpsShowFragment))
            initUi()
        }
    }

    override fun getScreenName(): String {
        return "IPS.Show"
    }

    private suspend fun initUi() {
        observeAuthMethod()
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching swallows any exception thrown by cancel, so teardown continues.
        runCatching { countDownTimer?.cancel() }
    }

    internal fun showFingerprintDialog() {
        // The PIN input stays hidden during the biometric prompt; a failed scan offers the PIN
        // instead (FingerprintDialogListener).
        binding.backButton.hide()
        BiometryManager.authenticate(
            requireActivity(),
            languageApi.translate("Payments", "fingerprintPaymentConfirmationTitle"),
            languageApi.translate("Payments", "fingerprintPaymentConfirmationDescription"),
            FingerprintDialogListener(this)
        )
    }

    /**
     * Shows the back button again, which showFingerprintDialog hid, and reattaches the PIN
     * listener.
     */
    internal fun showPinDialog() {
        binding.backButton.show()
        (binding.pinView as PinView).setOnPinEnteredListener(PinEnteredListener(this))
    }

    internal fun handleQrContentResult(result: OperationResult<GetQRImageContentResponse?>) {
        when (result) {
            is OperationResult.Success -> {
                // Re-enables the PIN input that the Loading branch disabled.
                binding.pinView.setEnabled(true)
                // A null value loads nothing and leaves the input enabled.
                result.value?.let {
                    lifecycleScope.launch { generateQRCodeContent(it) }
                    qrContent = ""
                }
            }

            is OperationResult.Loading -> {
                disablePinInput()
            }

            is OperationResult.Error -> {
                resetPinInput()
                // With a null message, no dialog appears; the input is still reset.
                result.error.message?.let { DialogHelper.showMessage(this, localize("General", "error"), it, languageApi.translate("General", "ok")) }
            }
        }
    }

    /**
     * Checks run in a fixed order, and each one that acts returns. For example, a
     * corporate-authorized session whose matching entity has 0 accounts gets the error sheet; with
     * 1 account, that account loads; otherwise one entity with one account loads it; anything else
     * opens the selection sheet.
     */
    internal fun handleAccountsResult(result: OperationResult<List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>?>) {
        when (result) {
            is OperationResult.Success -> {
                val value = result.value
                if (featureFlags.isCorporateAuthorized()) {
                    // Matches on the session's company identity number; if either side is null,
                    // that side compares as null.
                    val authorizedEntity = value?.find { it.legalEntity?.CompanyIdentityNumber == SessionHolder.legalEntityResult?.legalEntity?.companyIdentityNumber }
                    // True only when an entity was found and its account list is non-null and
                    // empty; a missing entity or a null list skips this branch.
                    if (authorizedEntity?.authorizedAccounts?.size == 0) {
                        createErrorAlertBottomSheetDialog(
                            localize("General", "error"),
                            localize("IPS.Scan", "noAuthorizedAccounts"),
                            localize("General", "ok"),
                            onButtonClickCallback = onUnauthorizedSuccessAction(),
                        ).show(childFragmentManager, "")
                        return
                    }
                }

                if (featureFlags.isCorporateAuthorized()) {
                    // Same lookup as above, repeated for the single-account case.
                    val authorizedEntity = value?.find { it.legalEntity?.CompanyIdentityNumber == SessionHolder.legalEntityResult?.legalEntity?.companyIdentityNumber }
                    if (authorizedEntity != null && authorizedEntity.authorizedAccounts?.size == 1) {
                        lifecycleScope.launch { loadQrForAccount(authorizedEntity) }
                        return
                    }
                }
                if (value == null) return
                // For example, a list with one entity holding one account loads it directly; two
                // entities, or one entity with two accounts, go to the sheet.
                if (value.size == 1 && value.get(DEFAULT_INDEX).authorizedAccounts?.size == 1) {
                    lifecycleScope.launch { loadQrForFirstAccount(value) }
                    return
                }
                EvneTorAccountSelectionBottomSheet().apply {
                    filterLegalEntities(value)
                    onAccountSelected = AccountSelectedHandler(this@IpsShowFragment)
                    // Dismissing the sheet without a choice brings the PIN input back.
                    onDismissCallback = ResetPinInputAction(this@IpsShowFragment)
                }.show(childFragmentManager, "")
            }

            is OperationResult.Loading -> disablePinInput()

            is OperationResult.Error -> {
                resetPinInput()
                result.error.message?.let { DialogHelper.showMessage(this, localize("General", "error"), it, languageApi.translate("General", "ok")) }
            }
        }
    }

    /**
     * Clears entered digits, enables input and hides the progress bar; used after errors and when
     * the sheet is dismissed.
     */
    internal fun resetPinInput() {
        (binding.pinView as PinView).reset()
        binding.pinView.setEnabled(true)
        binding.progressBar.gone()
    }

    /**
     * Called for Loading states from both observers.
     */
    private fun disablePinInput() {
        binding.pinView.setEnabled(false)
        binding.progressBar.show()
    }
}
