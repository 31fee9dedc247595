/*
 * Handles biometric scan outcomes for the PIN login fragment. A failed scan shows a translated
 * bottom sheet offering cancel or PIN login, and a successful scan reads the stored PIN into the
 * PIN input. onAuthenticated and onStart do nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.lifecycle.lifecycleScope
import app.biometry.BiometryListener
import app.dialog.AlertBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.biometry.VascoFingerprintManager
import kotlinx.coroutines.launch

class PinLoginFragmentVerifyFingerprint1(fragment: PinLoginFragment) : BiometryListener {
   val fragment: PinLoginFragment

   init {
      this.fragment = fragment
   }

   override fun onAuthenticated() {
   }

   override fun onBiometryScanError() {
      val dialog: AlertBottomSheet = AlertBottomSheet.create(
         fragment.languageApi.translate("Login", "fingerprintLoginFailedTitle"),
         fragment.languageApi.translate("Login", "fingerprintLoginFailedMessage"),
         true
      )
      // Falls back to PIN login
      dialog.setSecondButton(fragment.languageApi.translate("Login", "fingerprintNotUsablePinLogin")) {
         // Dismissing with state loss allowed avoids an exception if the fragment's state was
         // already saved when the button is tapped.
         dialog.dismissAllowingStateLoss()
         fragment.binding.pinLoginButton.callOnClick()
      }
      dialog.setFirstButton(fragment.languageApi.translate("General", "cancel")) {
         dialog.dismissAllowingStateLoss()
      }
      dialog.style = "StyleableMaterialButton.WhiteButtonStyle"
      dialog.show(fragment.childFragmentManager, "")
   }

   override fun onBiometryScanSucceeded() {
      // Fills the PIN field with the PIN released by the fingerprint scan
      fragment.lifecycleScope.launch {
         // readPin runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is
         // destroyed. A null result leaves the input unchanged.
         val pin = VascoFingerprintManager.readPin(fragment.requireContext())
         if (pin != null) {
            fragment.binding.pinInput.setText(pin)
         }
      }
   }

   override fun onStart() {
   }
}
