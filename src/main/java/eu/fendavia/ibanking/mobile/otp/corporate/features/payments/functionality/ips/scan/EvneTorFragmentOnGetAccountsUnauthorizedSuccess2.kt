/*
 * Callback that hides the fragment's loading indicator whenever it is invoked.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan


internal class EvneTorFragmentOnGetAccountsUnauthorizedSuccess2(private val fragment: EvneTorFragment) :
    Function0<Unit> {
  override fun invoke() {
    fragment.hideLoading()
  }
}
