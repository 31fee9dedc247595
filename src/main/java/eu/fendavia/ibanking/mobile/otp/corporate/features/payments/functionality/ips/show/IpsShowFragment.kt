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
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createErrorAlertBottomSheetDialogWithCallbackDefaults
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show

import app.binding.CalmeVelBinding
import common.FeatureFlags
import app.core2.OperationResult

import dialogs.DialogHelper

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import session.SessionHolder

class IpsShowFragment : BaseFragment<GetQRImageContentResponse>() {

    private lateinit var binding: CalmeVelBinding
    private val showViewModel by viewModel<IpsShowViewModel>()
    private val scanViewModel by viewModel<EvneTorViewModel>()
    private val featureFlags: FeatureFlags by inject()

    private var qrContent: String? = null
    private var countDownTimer: CountDownTimer? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CalmeVelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        showViewModel.generateQrLiveData.observe(viewLifecycleOwner) { result -> handleQrContentResult(result) }
        scanViewModel.accounts.observe(viewLifecycleOwner) { result -> handleAccountsResult(result) }

        lifecycleScope.launch {
            binding.pinView.setOnPinEnteredListener { pin ->
                lifecycleScope.launch {
                    // While qrContent is null, an entered PIN triggers no generate call.
                    qrContent?.let { showViewModel.generate(pin, it) }
                }
            }
            initUi()
        }
    }

    override fun getScreenName(): String {
        return "IPS.Show"
    }

    private suspend fun initUi() {
        HandleBiometry.isBiometricRequired(this, {
            showFingerprintDialog()
        }, {
            showPinDialog()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching swallows any exception from cancel, and a null timer makes this a no-op.
        runCatching { countDownTimer?.cancel() }
    }

    private fun showFingerprintDialog() {
        // The PIN input stays hidden during the biometric prompt. Both the ignore and the
        // exception callbacks bring it back as a fallback.
        binding.pinGroup.hide()
        BiometryManager.authenticate(
            requireActivity(),
            languageApi.translate("Payments", "fingerprintPaymentConfirmationTitle"),
            languageApi.translate("Payments", "fingerprintPaymentConfirmationDescription"),
            object : BiometryManager.AuthenticateBiometryListener {
                override fun onBiometryAuthenticated() {
                    lifecycleScope.launch {
                        // On biometric success the PIN comes from getPinForBiometry instead of
                        // typed input.
                        showViewModel.generate(getPinForBiometry(), qrContent)
                    }
                }

                override fun onBiometryIgnored() {
                    binding.pinGroup.show()
                }

                override fun onBiometryException(t: Throwable) {
                    binding.pinGroup.show()
                }
            }
        )
    }

    private fun showPinDialog() {
        binding.pinGroup.show()
        // This replaces the listener installed in onViewCreated, so here qrContent is passed to
        // generate even when it is null.
        binding.pinView.setOnPinEnteredListener { code ->
            lifecycleScope.launch {
                showViewModel.generate(code, qrContent)
            }
        }
    }

    private fun handleQrContentResult(result: OperationResult<GetQRImageContentResponse?>) {
        when (result) {
            is OperationResult.Success -> {
                // Loading disabled the PIN input, so success has to turn it back on.
                binding.pinView.setEnabled(true)
                result.value?.let {
                    lifecycleScope.launch { generateQrCodeContent(it) }
                    qrContent = ""
                }
            }

            is OperationResult.Loading -> {
                disablePinInput()
            }

            is OperationResult.Error -> {
                resetPinInput()
                // An error without a message shows no dialog, but the PIN input is still reset.
                result.error.message?.let { DialogHelper.showMessage(this, localize("General", "error"), it, languageApi.translate("General", "ok")) }
            }
        }
    }

    private fun handleAccountsResult(result: OperationResult<List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse>?>) {
        when (result) {
            is OperationResult.Success -> {
                val value = result.value
                if (featureFlags.isCorporateAuthorized) {
                    // A mismatch only counts when the session's entity is found and its account
                    // list is non-null and empty. A missing entity or a null list falls through to
                    // the later checks.
                    val authorizedEntity = value?.find { it.legalEntity?.companyIdentityNumber == SessionHolder.legalEntityResult?.legalEntity?.companyIdentityNumber }
                    if (authorizedEntity?.authorizedAccounts?.size == 0) {
                        createErrorAlertBottomSheetDialogWithCallbackDefaults(
                            localize("General", "error"),
                            localize("IPS.Scan", "noAuthorizedAccounts"),
                            localize("General", "ok"),
                            null,
                            { noAuthorizedAccountsAction() },
                        ).show(childFragmentManager, "")
                        // The return makes the error sheet the only outcome, so no account flow or
                        // picker opens behind it.
                        return
                    }
                }

                if (featureFlags.isCorporateAuthorized) {
                    val authorizedEntity = value?.find { it.legalEntity?.companyIdentityNumber == SessionHolder.legalEntityResult?.legalEntity?.companyIdentityNumber }
                    // With exactly one authorized account for the session's entity, that account
                    // is used directly and the picker is skipped.
                    if (authorizedEntity != null && authorizedEntity.authorizedAccounts?.size == 1) {
                        lifecycleScope.launch { singleAuthorizedAccountFlow(authorizedEntity) }
                        return
                    }
                }
                // A null list ends handling here and shows no picker or message.
                if (value == null) return
                // One legal entity with exactly one authorized account also skips the picker.
                // DEFAULT_INDEX is its position in the list.
                if (value.size == 1 && value.get(DEFAULT_INDEX).authorizedAccounts?.size == 1) {
                    lifecycleScope.launch { singleLegalEntityFlow(value) }
                    return
                }
                // Every other case, including several entities or several accounts, lets the user
                // pick from the bottom sheet.
                EvneTorAccountSelectionBottomSheet().apply {
                    filterLegalEntities(value)
                    onAccountSelected = { account -> onIpsAccountSelected(account) }
                    onDismissCallback = { onAccountSelectionDismissed() }
                }.show(childFragmentManager, "")
            }

            is OperationResult.Loading -> disablePinInput()

            is OperationResult.Error -> {
                resetPinInput()
                result.error.message?.let { DialogHelper.showMessage(this, localize("General", "error"), it, languageApi.translate("General", "ok")) }
            }
        }
    }

    private fun resetPinInput() {
        binding.pinView.reset()
        binding.pinView.setEnabled(true)
        binding.progressBar.gone()
    }

    /**
     * This keeps input blocked while a request is in flight, so the same PIN cannot start a second
     * request.
     */
    private fun disablePinInput() {
        binding.pinView.setEnabled(false)
        binding.progressBar.show()
    }
}
