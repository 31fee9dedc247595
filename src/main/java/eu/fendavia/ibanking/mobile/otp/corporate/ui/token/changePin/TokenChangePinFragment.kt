/*
 * Lets the user change the token PIN through three PIN views that are filled in order: old, new,
 * then repeat. The confirm button checks the entries locally, and changePin calls the token
 * library in the lifecycle coroutine scope only when every check passes. A successful change shows
 * a dialog that returns to the token menu and saves the new PIN again for biometric use. A failure
 * clears all three views and shows the library's error text. The binding must be inflated in
 * onCreateView before onViewCreated wires the listeners to it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.changePin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.CalmeVelBinding
import com.seldedex.vasco.VascoDigipass
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.disableButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.enableButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideProgress
import navigation.navigateTo
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showProgress
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.util.VascoSdkUtil
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import kotlinx.coroutines.launch
import navigation.BackCallback
import data.result.ApiResult

/**
 * Fragment for changing the VASCO token PIN.
 *
 * Old PIN (progressIndicator) → new PIN (groupView) → confirmation (cameraOverlay).
 */
class TokenChangePinFragment : BaseFragment<Any>() {

    /**
     * Kept so that onResume can remove the previous callback before adding a new one; otherwise
     * each resume would add another back handler to the dispatcher.
     */
    private var backCallback: BackCallback? = null
    private lateinit var binding: CalmeVelBinding

    // The PIN change form's three PIN views.
    private val CalmeVelBinding.oldPinView get() = progressIndicator as PinView
    /**
     * These casts throw ClassCastException if the inflated view is not a PinView.
     */
    private val CalmeVelBinding.newPinView get() = groupView as PinView
    private val CalmeVelBinding.repeatPinView get() = cameraOverlay as PinView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent set to false because the fragment attaches the returned
        // root itself.
        binding = CalmeVelBinding.inflateChangePin(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // Registered against viewLifecycleOwner, so the dispatcher also drops the callback when
        // the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackCallback(this).also { backCallback = it })
    }

    override fun getScreenName(): String = "Token.ChangePin"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Old PIN: auto-advance to new-PIN entry after entering old PIN
        binding.oldPinView.setOnPinEnteredListener(object : PinView.OnPinEnteredListener {
            override fun onPinEntered(pin: String): Boolean {
                binding.newPinView.requestFocus()
                return false
            }
        })

        // New PIN: auto-advance to confirm when new PIN is entered
        binding.newPinView.setOnPinEnteredListener(object : PinView.OnPinEnteredListener {
            override fun onPinEntered(pin: String): Boolean {
                binding.repeatPinView.requestFocus()
                return false
            }
        })

        // Confirm PIN: no focus change on enter
        binding.repeatPinView.setOnPinEnteredListener(object : PinView.OnPinEnteredListener {
            override fun onPinEntered(pin: String): Boolean = true
        })

        // Back button
        binding.backButton.setOnClickListener {
            // Navigates plainly, without the popUpTo that is used after a completed change.
            navigateTo(R.id.tokenMenuFragment)
        }

        // Confirm button: validates the entered PINs before changing the PIN
        binding.pinView.setOnClickListener {
            // Checks run in order and the first failure wins: any invalid PIN, then new differing
            // from repeat, then old equal to new or repeat. For example, old 1234, new 5678 and
            // repeat 5679 fail the second check.
            if (!binding.oldPinView.isValidPin()
                || !binding.newPinView.isValidPin()
                || !binding.repeatPinView.isValidPin()
            ) {
                DialogHelper.showAlert(
                    this,
                    getText("General", "inputErrorTitle"),
                    getMessage("pinLengthError"),
                    getText("General", "ok")
                )
            } else if (binding.newPinView.getPin() != binding.repeatPinView.getPin()) {
                // The old entry is kept; only the new and repeat views are cleared, and focus goes
                // back to new-PIN entry.
                binding.newPinView.reset()
                binding.repeatPinView.reset()
                binding.newPinView.requestFocus()
                DialogHelper.showAlert(
                    this,
                    getText("General", "inputErrorTitle"),
                    getMessage("pinMatchError"),
                    getText("General", "ok")
                )
            } else if (binding.oldPinView.getPin() == binding.newPinView.getPin()
                || binding.oldPinView.getPin() == binding.repeatPinView.getPin()
            ) {
                binding.newPinView.reset()
                binding.repeatPinView.reset()
                binding.newPinView.requestFocus()
                DialogHelper.showAlert(
                    this,
                    getText("General", "inputErrorTitle"),
                    getMessage("pinNotDifferentError"),
                    getText("General", "ok")
                )
            } else {
                changePin()
            }
        }
    }

    private fun changePin() {
        lifecycleScope.launch {
            // The progress bar shows and the confirm button is disabled before the library call,
            // so a second tap cannot start another change while one is pending. Both are restored
            // on either result.
            binding.progressBar.showProgress()
            binding.pinView.disableButton()

            // Only the old and new PINs are passed, because repeat has already been checked equal
            // to new.
            val result = VascoDigipass.changePin(
                requireContext(),
                binding.oldPinView.getPin(),
                binding.newPinView.getPin()
            )

            when (result) {
                is ApiResult.Success -> {
                    binding.progressBar.hideProgress()
                    binding.pinView.enableButton()

                    DialogHelper.showDialog(
                        this@TokenChangePinFragment,
                        getMessage("pinChangeTitle"),
                        getMessage("pinChangedSuccessMessage"),
                        languageApi.getText("General", "ok"),
                        callback = { navigateToTokenMenu() }
                    )

                    // Update stored biometric PIN
                    lifecycleScope.launch {
                        // Runs in its own coroutine, so the success dialog does not wait for the
                        // save. It reads the new PIN from the view, which the success branch
                        // leaves filled.
                        VascoFingerprintManager.encryptAndSave(
                            requireActivity(), binding.newPinView.getPin()
                        )
                    }
                }

                is ApiResult.Error -> {
                    binding.progressBar.hideProgress()
                    binding.pinView.enableButton()
                    // On failure all three views are cleared, so the user starts again from the
                    // old PIN.
                    binding.oldPinView.reset()
                    binding.newPinView.reset()
                    binding.repeatPinView.reset()

                    DialogHelper.showErrorDialog(
                        this@TokenChangePinFragment,
                        getMessage("pinChangeTitle"),
                        VascoSdkUtil.getErrorMessage(result),
                        languageApi.getText("General", "ok")
                    ) {
                        // Only this return code leaves the screen when the dialog's callback runs;
                        // any other error keeps the user on the form to try again.
                        if (result.returnCode == -4030) {
                            navigateToTokenMenu()
                        }
                    }
                }
            }
        }
    }

    private fun navigateToTokenMenu() {
        // Pops up to the token menu destination inclusively and navigates to it, so the change-PIN
        // screen does not stay on the back stack after a successful change or the listed error.
        navigateTo(
            destination = R.id.tokenMenuFragment,
            args = null,
            popUpTo = R.id.tokenMenuFragment,
            inclusive = true
        )
    }
}
